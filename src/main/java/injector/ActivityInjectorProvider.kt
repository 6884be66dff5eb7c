package injector

import android.app.Activity
import dagger.android.AndroidInjector

/** Implemented by the application: hands out the injector for its activities. */
interface ActivityInjectorProvider {
    fun activityInjector(): AndroidInjector<Activity>
}
