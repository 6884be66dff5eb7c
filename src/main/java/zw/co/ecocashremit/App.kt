/*
 * Sets up process-wide services when the app starts and exposes a Dagger injector for activities.
 * onCreate runs fixed steps in order: SDK setup, then the Dagger component build that fills
 * androidInjector, then logging, analytics, the auth network client, the shared application
 * context and remote config. activityInjector hands out the field that initDagger fills, and
 * App.appContext becomes readable only once onCreate has assigned it.
 */
package zw.co.ecocashremit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.common.LogoutHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.injection.AppComponentImpl
import injector.ActivityInjectorProvider
import javax.inject.Inject
import app.network.DataModule
import sdk.SdkInitializer
import timber.log.Timber
import zw.co.ecocashremit.za.production.R

class App : Application(), ActivityInjectorProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Activity>
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Returns the injector that initDagger injected; asking for it before that step throws
     * UninitializedPropertyAccessException.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return androidInjector
    }

    override fun onCreate() {
        super.onCreate()
        initSdk()
        initDagger()
        initPlugins()
        initFirebaseAnalytics()
        initAuthClient()
        // Any read of appContext before this line, including from the earlier init steps, throws
        // because the lateinit is still unset.
        appContext = this.applicationContext
        initRemoteConfig()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded during startup.
        MultiDex.install(this)
    }

    private fun initDagger() {
        AppComponentImpl.builder()
            .application(this)
            .build()
            .inject(this)
    }

    private fun initAuthClient() {
        DataModule.initialize(
            this, getString(R.string.base_url_auth), LogoutHandler()
        )
    }

    private fun initFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Both calls return Tasks that are not awaited here, so the catch only sees exceptions thrown
     * while the calls are made.
     */
    private fun initRemoteConfig() = try {
        val firebaseConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        firebaseConfig.setConfigSettingsAsync(configSettings)
        firebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    } catch (e: Exception) {
        Log.d("App", "Failed to initialize remote config")
    }

    private fun initSdk() {
        SdkInitializer.init(this)
    }

    private fun initPlugins() {
        Timber.plant(Timber.DebugTree())
    }

    companion object {
        lateinit var appContext: Context
    }
}
