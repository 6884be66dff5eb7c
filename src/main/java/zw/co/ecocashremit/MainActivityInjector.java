/*
 * Static setters that write MainActivity's package-private injected fields; the view model factory
 * must be set before onCreate looks up AuthViewModel with it.
 */
package zw.co.ecocashremit;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.injection.ViewModelFactory;

public final class MainActivityInjector {


    public static void injectFragmentInjector(MainActivity instance,
            DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(MainActivity instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
