/*
 * Converts a paged FamilyResponse into FamilyAndFriendsResponseView. map sends every data item
 * through mapItem and mapUser, and maps links and meta separately, with mapMeta passing pagination
 * on to mapPagination. Values are copied field by field with no checks, so whatever the source
 * holds passes through unchanged.
 */
package pririrel

import dalbetix.FamilyAttributes
import dalbetix.FamilyData
import dalbetix.FamilyLinks
import dalbetix.FamilyMeta
import dalbetix.FamilyPagination
import dalbetix.FamilyResponse
import app.model.referral.FamilyAndFriendsResponseView
import app.model.referral.FamilyAttributesView
import app.model.referral.FamilyLinksView
import app.model.referral.FamilyMetaView
import app.model.referral.FamilyPaginationView
import app.model.referral.FamilyView

/**
 * Mapper class used to transform [FamilyResponse] inline with the domain layer.
 */
class PagedResponseMapper {

    /**
     * Arguments are positional, so their order must match the FamilyAttributesView constructor:
     * code, commission, currency, join date, first, last and middle name, mobile, status.
     */
    private fun mapUser(entity: FamilyAttributes): FamilyAttributesView =
            FamilyAttributesView(
                    entity.code,
                    entity.commission,
                    entity.commission_currency,
                    entity.date_joined,
                    entity.first_name,
                    entity.last_name,
                    entity.middle_name,
                    entity.mobile,
                    entity.user_status
            )

    private fun mapItem(entity: FamilyData): FamilyView =
            FamilyView(
                    mapUser(entity.attributes),
                    entity.id,
                    entity.type
            )

    private fun mapPagination(entity: FamilyPagination): FamilyPaginationView =
            FamilyPaginationView(
                    entity.count,
                    entity.page,
                    entity.pages
            )

    private fun mapLinks(entity: FamilyLinks): FamilyLinksView =
            FamilyLinksView(
                    first = entity.first,
                    last = entity.last,
                    next = entity.next,
                    prev = entity.prev
            )

    /**
     * cycle_options is passed positionally as the first argument, and pagination is passed by
     * name.
     */
    private fun mapMeta(entity: FamilyMeta): FamilyMetaView =
            FamilyMetaView(
                    entity.cycle_options,
                    pagination = mapPagination(entity.pagination)
            )

    fun map(type: FamilyResponse): FamilyAndFriendsResponseView =
            with(type) {
                // The data list keeps the source order and size. An empty page yields an empty
                // list, while links and meta are still mapped.
                FamilyAndFriendsResponseView(
                        data = data.map { item -> PagedResponseMapper().mapItem(item) },
                        links = mapLinks(links),
                        meta = mapMeta(meta)
                )
            }

}
