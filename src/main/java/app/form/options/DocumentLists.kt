/*
 * Holds fixed lists of DocumentType options for address, identity, income and work-permit
 * documents. Every list begins with a blank entry whose name and code are empty and whose
 * requireDate is false. Entries with requireDate true mark the document types that also need a
 * date.
 */
package app.form.options

object DocumentLists {
val addressDocumentList = listOf(
    DocumentType("", "", false),
    DocumentType("Utility Bill", "UB", false),
    DocumentType("Lease Agreement", "LA", false),
    DocumentType("Landlords Letter", "LL", false),
    DocumentType("Police Affidavit", "PA", false),
    DocumentType("Bank Statement", "BS", false),
    DocumentType("Store Statement", "SS", false),
    DocumentType("Cellular Statement", "CS", false),
    DocumentType("Vehicle License", "VL", false),
    DocumentType("Rates or Taxes", "RT", false),
    DocumentType("Insurance Policy", "IP", false),
    DocumentType("Mortgage Statement", "MS", false),
    DocumentType("Other", "OT", false)
)
/**
 * Foreign Passport and Asylum Permit are the only entries in this list with requireDate true.
 */
val idDocumentList = listOf(
    DocumentType("", "", false),
    DocumentType("South African ID", "SI", false),
    DocumentType("Foreign Passport", "FP", true),
    DocumentType("Asylum Permit", "AP", true),
    DocumentType("Foreign ID", "FI", false)
)
val gbDocumentList = listOf(
    DocumentType("", "", false),
    DocumentType("Passport", "PP", false),
    DocumentType("UK Driving Licence", "DL", false),
    DocumentType("UK Provisional driving licence", "PL", false),
    DocumentType("UK Home office ID", "HI", false)
)
/**
 * The code BS also appears in addressDocumentList, so a code alone does not say which list it came
 * from.
 */
val incomeDocumentList = listOf(
    DocumentType("", "", false),
    DocumentType("Payslip", "PS", false),
    DocumentType("Bank Statement", "BS", false),
    DocumentType("Income Declaration Affidavit", "DA", false)
)
/**
 * Apart from the blank entry, this list has one entry, and it requires a date.
 */
val workPermitList = listOf(
    DocumentType("", "", false),
    DocumentType("Work Permit", "PM", true)
)
val zendetroIdDocumentList = listOf(
    DocumentType("", "", false),
    DocumentType("Zimbabwe ID Card", "ZC", false)
)
}
