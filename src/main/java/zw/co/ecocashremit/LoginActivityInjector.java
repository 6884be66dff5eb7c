/*
 * Static setters that write LoginActivity's package-private injected fields; the view model
 * factory must be set before initViewModels runs, because that method passes it straight to
 * ViewModelProviders.
 */
package zw.co.ecocashremit;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.injection.ViewModelFactory;

public final class LoginActivityInjector {


    public static void injectFragmentInjector(LoginActivity instance,
            DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }


    public static void injectViewModelFactory(LoginActivity instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
