/*
 * Maps every beneficiary in a list to its view, keeping the order; an empty list stays empty.
 */
package app.mapper.profile

import app.beneficiary.BeneficiaryList
import beneficiary.model.BeneficiaryListView

class BeneficiaryListViewMapper(private val mapper: BeneficiaryDataViewMapper) {

    fun toView(from: BeneficiaryList): BeneficiaryListView {
        return BeneficiaryListView(from.data.map { mapper.toView(it) })
    }
}
