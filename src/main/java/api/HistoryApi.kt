/*
 * Declares paged history requests whose filtered form takes nullable status and date filters.
 */
package api

import api.customers.GetCustomersResponse
import io.reactivex.Single

interface HistoryApi {
    fun getHistoryPage(token: String, pageNumber: Int): Single<GetCustomersResponse>
    fun getFilteredHistory(token: String, pageNumber: Int, userStatus: String?, dateFrom: String?, dateTo: String?): Single<GetCustomersResponse>
}
