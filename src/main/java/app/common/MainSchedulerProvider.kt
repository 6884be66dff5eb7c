package app.common

import io.reactivex.android.schedulers.AndroidSchedulers
import app.provider.SessionProvider
import io.reactivex.Scheduler

class MainSchedulerProvider : SessionProvider {
    /**
     * Returns the main-thread session each time it is called.
     */
    override fun getSession(): Scheduler = AndroidSchedulers.mainThread()
}
