package injection

import androidx.fragment.app.Fragment
import injector.HasFragmentInjector

/** Injects a fragment's members through its host activity's fragment injector. */
object FragmentInjector {
    @JvmStatic
    fun inject(fragment: Fragment) {
        (fragment.requireActivity() as HasFragmentInjector).androidInjector().inject(fragment)
    }
}
