package beneficiary.model

/**
 * id may be left null; attributes and relationships are required. type defaults to
 * "zendetro_beneficiaries".
 */
data class BeneficiaryDataView(
    val type: String? = "zendetro_beneficiaries",
    val id : String? = null,
    val attributes: BeneficiaryAttributesView,
    val relationships: BeneficiaryRelationshipsView
)
