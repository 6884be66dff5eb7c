package zw.co.ecocashremit.controllers;

import app.injection.ViewModelFactory;

/**
 * Writes the package-private factory before onCreate calls initViewModel, which reads it.
 */
public final class ResetPasswordScreenInjector {

    public static void injectViewModelFactory(ResetPasswordScreenFragment fragment,
            ViewModelFactory viewModelFactory) {

        fragment.viewModelFactory = viewModelFactory;
    }
}
