package app.usecase

import app.provider.SessionProvider
import io.reactivex.Single

abstract class SingleUseCase<T, in Params>(
    private val postExecutionThread: SessionProvider
) {

    private val disposables = x5.a_2()

    private fun addDisposable(disposable: x5.b_2) {
        disposables.a(disposable)
    }

    protected abstract fun buildUseCaseObservable(params: Params): Single<T>

    fun dispose() {
        disposables.c()
    }

    /**
     * Every execute call adds its result to the same container, so one dispose() call reaches all
     * executions started so far.
     */
    open fun execute(observer: i6.a_2<T>, params: Params) {
        val obs = buildUseCaseObservable(params)
            .f(k6.a_2.a())
            .d(
                postExecutionThread.getSession()
            )
            .g(observer)
        addDisposable(obs)
    }

}
