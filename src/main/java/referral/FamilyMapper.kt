package referral

import dalbetix.FamilyAttributes
import dalbetix.FamilyData
import dalbetix.FamilyLinks
import dalbetix.FamilyMeta
import dalbetix.FamilyPagination
import dalbetix.FamilyResponse
import zw.co.ecocashremit.data.model.response.family.FamilyAttributesEntity
import zw.co.ecocashremit.data.model.response.family.FamilyDataEntity
import zw.co.ecocashremit.data.model.response.family.FamilyLinksEntity
import zw.co.ecocashremit.data.model.response.family.FamilyMetaEntity
import zw.co.ecocashremit.data.model.response.family.FamilyPaginationEntity
import zw.co.ecocashremit.data.model.response.family.FamilyResponseEntity

class FamilyMapper {
    fun toDomain(entity: FamilyResponseEntity) =
        FamilyResponse(entity.data.map { toData(it) },
            toLinks(entity.links), toMeta(entity.meta))

    private fun toData(input: FamilyDataEntity) =
        FamilyData(toAttributes(input.attributes), input.id, input.type)

    /**
     * Nine values are passed positionally, so their order must follow the FamilyAttributes
     * constructor.
     */
    private fun toAttributes(input: FamilyAttributesEntity) =
        FamilyAttributes(input.code, input.commission, input.commission_currency,
            input.date_joined, input.first_name, input.last_name, input.middle_name,
            input.mobile, input.user_status
        )

    /**
     * Link order is first, last, next, prev, matching FamilyLinks positionally.
     */
    private fun toLinks(input: FamilyLinksEntity) =
        FamilyLinks(input.first, input.last, input.next, input.prev)

    private fun toMeta(input: FamilyMetaEntity) =
        FamilyMeta(input.cycle_options, toPagination(input.pagination))

    private fun toPagination(input: FamilyPaginationEntity) =
        FamilyPagination(
            input.count,
            input.page,
            input.pages
        )
}
