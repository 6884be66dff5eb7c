/*
 * Requests one page of history records through HistoryApi.getFilteredHistory, filtered by user
 * status and a date range, as a SingleUseCase yielding GetCustomersResponse. Params carries the
 * token, the page number and three optional filters, and create is a plain shortcut to its
 * constructor.
 */
package app.usecase5

import api.HistoryApi
import api.customers.GetCustomersResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

class GetFilteredRegisteredCustomersUseCase(
        private val repository: HistoryApi,
        postExecutionThread: SchedulerProvider
): SingleUseCase<GetCustomersResponse, GetFilteredRegisteredCustomersUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Single<GetCustomersResponse> =
            if (params != null) {
                // Arguments go in the order token, page, status, from, to. Absent filters are
                // forwarded as null.
                repository.getFilteredHistory(params.token, params.pageNumber, params.userStatus, params.dateFrom, params.dateTo)
            } else {
                // Only a null Params object throws here; null filters inside it are allowed.
                throw IllegalArgumentException("Token and filterString params cannot be null")
            }

    data class Params(
            val token: String,
            val pageNumber: Int,
            val userStatus: String?,
            val dateFrom: String?,
            val dateTo: String?
    ) {

        companion object {

            fun create(token: String, pageNumber: Int, userStatus: String?, dateFrom: String?, dateTo: String?) = Params(token, pageNumber, userStatus, dateFrom, dateTo)
        }
    }

}
