/*
 * Declares a Dagger component whose builder must receive the Application before build, then
 * injects dependencies into App.
 */
package app.injection

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import zw.co.ecocashremit.App

@Component
interface ComponentInjector {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(application: Application): Builder

        fun build(): ComponentInjector
    }

    fun inject(app: App)
}
