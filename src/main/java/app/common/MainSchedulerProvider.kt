package app.common

import io.reactivex.android.schedulers.AndroidSchedulers
import app.provider.SchedulerProvider
import io.reactivex.Scheduler

class MainSchedulerProvider : SchedulerProvider {
    /**
     * Returns the main-thread scheduler each time it is called.
     */
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
