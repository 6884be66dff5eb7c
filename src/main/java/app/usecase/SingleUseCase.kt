/*
 * Runs a Single built by the subclass, subscribing on the io scheduler and delivering results on
 * the injected SchedulerProvider's scheduler. Each subscription is tracked so that dispose()
 * cancels any still pending.
 */
package app.usecase

import app.provider.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

abstract class SingleUseCase<T, in Params>(
    private val postExecutionThread: SchedulerProvider
) {

    private val disposables = CompositeDisposable()

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Subclasses supply the Single for the given params; execute always passes a non-null value.
     */
    protected abstract fun buildUseCaseObservable(params: Params?): Single<T>

    fun dispose() {
        disposables.clear()
    }

    open fun execute(observer: DisposableSingleObserver<T>, params: Params) {
        val obs = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(
                postExecutionThread.getScheduler()
            )
            .subscribeWith(observer)
        // clear() in dispose() leaves the container usable, so execute may be called again after
        // disposing.
        addDisposable(obs)
    }

}
