package injection

import android.app.Activity
import injector.ActivityInjectorProvider

/** Injects an activity's members through the application's activity injector. */
object AndroidInjection {
    @JvmStatic
    fun inject(activity: Activity) {
        (activity.application as ActivityInjectorProvider).activityInjector().inject(activity)
    }
}
