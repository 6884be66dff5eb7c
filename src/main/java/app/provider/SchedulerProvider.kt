package app.provider

import io.reactivex.Scheduler

/**
 * The return type is nullable, so callers must handle the case where there is no scheduler.
 */
interface SchedulerProvider {
    fun getScheduler(): Scheduler?
}
