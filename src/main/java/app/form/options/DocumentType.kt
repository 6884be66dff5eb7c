/*
 * Describes one selectable document: display name, short code, and whether a date is required.
 */
package app.form.options

class DocumentType (
    val documentName: String,
    val documentId: String,
    val requireDate: Boolean
)
