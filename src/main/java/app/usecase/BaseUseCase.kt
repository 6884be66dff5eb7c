/*
 * Base for use cases, holding a CompositeDisposable whose tracked subscriptions dispose() cancels
 * while keeping the container usable.
 */
package app.usecase

import app.provider.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BaseUseCase<in Params>(
  private val postExecutionThread: SchedulerProvider
) {

  private val disposables = CompositeDisposable()

  fun dispose() {
    disposables.clear()
  }

}
