/*
 * Converts a banking details response into its view model, copying the id, the type and six
 * attributes field by field.
 */
package bankingmapper

import app.model.banking.BankingDetailsResponse
import banking.BankingDetailsAttributesView
import banking.BankingDetailsDataView
import banking.BankingDetailsResponseView

/**
 * Maps the banking details model to its view one-to-one; null attributes stay null.
 */
class BankingDetailsMapper {

    /**
     * The six attributes go in the order account number, bank name, branch code, first name, last
     * name, reference, and must keep matching the parameter order of BankingDetailsAttributesView.
     */
    fun toBankingDetailsView(type: BankingDetailsResponse): BankingDetailsResponseView {
        // attributes is read once and reused for all six fields below.
        val attributes = type.data.attributes
        return BankingDetailsResponseView(
            BankingDetailsDataView(
                type.data.id,
                type.data.type,
                BankingDetailsAttributesView(
                    attributes.bankingDetailsAccountNumber,
                    attributes.bankingDetailsBankName,
                    attributes.bankingDetailsBranchCode,
                    attributes.bankingDetailsFirstName,
                    attributes.bankingDetailsLastName,
                    attributes.bankingDetailsReference
                )
            )
        )
    }
}
