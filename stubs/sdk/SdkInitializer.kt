// Stand-in for the SDK that App.initSdk() starts: no trace of which library it is remains in the
// code, and nothing else calls it, so it starts nothing.
package sdk

import android.app.Application

object SdkInitializer {
    fun init(application: Application) {
    }
}
