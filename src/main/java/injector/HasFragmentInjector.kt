package injector

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

/** Implemented by the host activities: hands out the injector for their fragments. */
interface HasFragmentInjector {
    fun androidInjector(): AndroidInjector<Fragment>
}
