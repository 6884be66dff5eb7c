/*
 * Converts banking details both ways between the stored entity form and the app's models. toModel
 * turns a BankingDetailsEntity into a BankingDetailsResponse by going down through its data and
 * attributes levels. toEntity turns a BankingDetails into a BankingDetailsEntity along the same
 * path. Each level has its own private helper, so the public methods only wrap the converted
 * top-level data object. The class keeps no state between calls.
 */
package entitymapping

import app.banking.BankingDetails
import app.banking.BankingDetailsAttributes
import app.banking.BankingDetailsData
import app.model.banking.BankingDetailsAttributesResponse
import app.model.banking.BankingDetailsDataResponse
import app.model.banking.BankingDetailsResponse
import zw.co.ecocashremit.data.model.commision.BankingDetailsAttributesEntity
import zw.co.ecocashremit.data.model.commision.BankingDetailsDataEntity
import zw.co.ecocashremit.data.model.commision.BankingDetailsEntity

class BankingDetailsMapper {

    /**
     * Copies the six snake_case entity fields into the response by position, so their order must
     * match the response constructor's parameter order.
     */
    private fun toAttributesModel(entity: BankingDetailsAttributesEntity): BankingDetailsAttributesResponse =
            BankingDetailsAttributesResponse(
                    entity.banking_details_account_number,
                    entity.banking_details_bank_name,
                    entity.banking_details_branch_code,
                    entity.banking_details_first_name,
                    entity.banking_details_last_name,
                    entity.banking_details_reference
            )
    /**
     * Does the reverse of toAttributesModel by reading the camelCase fields. It keeps the same
     * positional order: account number, bank name, branch code, first name, last name, reference.
     */
    private fun toAttributesEntity(entity: BankingDetailsAttributes): BankingDetailsAttributesEntity =
            BankingDetailsAttributesEntity(
                    entity.bankingDetailsAccountNumber,
                    entity.bankingDetailsBankName,
                    entity.bankingDetailsBranchCode,
                    entity.bankingDetailsFirstName,
                    entity.bankingDetailsLastName,
                    entity.bankingDetailsReference
            )
    private fun toDataModel(entity: BankingDetailsDataEntity): BankingDetailsDataResponse =
            BankingDetailsDataResponse(
                    entity.id,
                    entity.type,
                    toAttributesModel(entity.attributes)
            )

    /**
     * id and type pass through unchanged, and only attributes needs converting.
     */
    private fun toDataEntity(entity: BankingDetailsData): BankingDetailsDataEntity =
            BankingDetailsDataEntity(
                    entity.id,
                    entity.type,
                    toAttributesEntity(entity.attributes)
            )

    fun toModel(entity: BankingDetailsEntity): BankingDetailsResponse =
            BankingDetailsResponse(
                    toDataModel(entity.data)
            )

    fun toEntity(type: BankingDetails): BankingDetailsEntity =
            BankingDetailsEntity(
                    toDataEntity(type.data)
            )
}
