/*
 * Converts a paged customer list from the api.customers response shape into the zw.co.ecocashremit
 * view shape. toViewCustomerList is the entry point: it maps each customer record through
 * CustomerMapper, then the links and the pagination metadata through the private helpers, and no
 * state is kept between calls.
 */
package app.customer.map

import api.customers.GetCustomersResponse
import api.customers.PaginationAttributes
import api.customers.PaginationData
import api.customers.PaginationMetaData
import zw.co.ecocashremit.model.response.customer.GetCustomersResponseView
import zw.co.ecocashremit.model.response.customer.PaginationAttributesView
import zw.co.ecocashremit.model.response.customer.PaginationDataView
import zw.co.ecocashremit.model.response.customer.PaginationMetaDataView

class CustomerListMapper(private val customerMapper: CustomerMapper) {

    private fun toViewPaginationAttributes(type: PaginationAttributes) = PaginationAttributesView(
        first = type.first, last = type.last, next = type.next, prev = type.prev
    )

    private fun toViewPaginationData(type: PaginationData) = PaginationDataView(
        page = type.page, pages = type.pages, count = type.count
    )

    private fun toViewPaginationMeta(type: PaginationMetaData) = PaginationMetaDataView(
        pagination = toViewPaginationData(type.pagination),
        countByStatus = type.countByStatus?.let { customerMapper.toViewCountByStatus(it) }
    )

    fun toViewCustomerList(type: GetCustomersResponse) = GetCustomersResponseView(
        data = type.data!!.map { CustomerMapper().toViewCustomerData(it) },
        links = toViewPaginationAttributes(type.links),
        meta = toViewPaginationMeta(type.meta)
    )
}
