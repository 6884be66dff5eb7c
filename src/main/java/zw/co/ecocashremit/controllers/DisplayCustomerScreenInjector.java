/*
 * Static setters that write the package-private data mapper and view model factory into a
 * DisplayCustomerScreenFragment.
 */
package zw.co.ecocashremit.controllers;

import app.injection.ViewModelFactory;
import app.customer.map.CustomerMapper;

public final class DisplayCustomerScreenInjector {

    public static void injectDataMapper(DisplayCustomerScreenFragment fragment,
            CustomerMapper dataMapper) {

        fragment.dataMapper = dataMapper;
    }

    public static void injectViewModelFactory(DisplayCustomerScreenFragment fragment,
            ViewModelFactory viewModelFactory) {

        fragment.viewModelFactory = viewModelFactory;
    }
}
