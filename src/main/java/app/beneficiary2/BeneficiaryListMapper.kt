/*
 * Converts a beneficiary list entity by running each element through BeneficiaryDataMapper.toBody,
 * keeping order; an empty list yields an empty list.
 */
package app.beneficiary2

import app.beneficiary.BeneficiaryList

class BeneficiaryListMapper(private val dataMapper: BeneficiaryDataMapper) {

  fun mapToDomain(entity: beneficiary.model2.BeneficiaryListEntity): BeneficiaryList {
    return BeneficiaryList(
      data = entity.data.map({ beneficiary ->
        dataMapper.toBody(beneficiary)
      })
    )
  }


}
