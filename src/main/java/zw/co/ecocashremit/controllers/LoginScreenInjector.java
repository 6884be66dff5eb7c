/*
 * A static setter that writes the view model factory into a LoginScreenFragment.
 */
package zw.co.ecocashremit.controllers;

import app.injection.ViewModelFactory;

public final class LoginScreenInjector {

    public static void injectViewModelFactory(LoginScreenFragment fragment,
            ViewModelFactory viewModelFactory) {

        fragment.viewModelFactory = viewModelFactory;
    }
}
