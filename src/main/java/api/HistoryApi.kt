package api

import api.customers.GetCustomersResponse
import u5.j_2

interface HistoryApi {
    fun getHistoryPage(token: String, pageNumber: Int): j_2<GetCustomersResponse>
    /**
     * Same paging as getHistoryPage, narrowed by status and a string date range.
     */
    fun getFilteredHistory(token: String, pageNumber: Int, userStatus: String, dateFrom: String, dateTo: String): j_2<GetCustomersResponse>
}
