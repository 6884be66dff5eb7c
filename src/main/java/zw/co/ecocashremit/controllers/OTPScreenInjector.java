/*
 * A static setter that writes the view model factory into an OTPScreenFragment.
 */
package zw.co.ecocashremit.controllers;

import app.injection.ViewModelFactory;

public final class OTPScreenInjector {

    public static void injectViewModelFactory(OTPScreenFragment fragment,
            ViewModelFactory viewModelFactory) {

        fragment.viewModelFactory = viewModelFactory;
    }
}
