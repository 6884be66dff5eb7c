package beneficiary.model2

import zw.co.ecocashremit.data.model.beneficiary.BeneficiaryAttributesEntity

/**
 * Id defaults to null, so a record can be built without one. Type defaults to
 * "zendetro_beneficiaries".
 */
data class BeneficiaryDataEntity(
    val type: String? = "zendetro_beneficiaries",
    val id: String? = null,
    val attributes: BeneficiaryAttributesEntity,
    val relationships: BeneficiaryRelationshipsEntity
)
