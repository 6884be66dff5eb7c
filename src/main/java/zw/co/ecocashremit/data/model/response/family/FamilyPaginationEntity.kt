package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * Count, page and pages are all Long, so values beyond Int range still fit.
 */
data class FamilyPaginationEntity (
    @a_2(name = "count") val count : Long,
    @a_2(name = "page") val page : Long,
    @a_2(name = "pages") val pages : Long
)
