/*
 * Builds every dependency the app uses from one Application. The Builder supplies the Application,
 * and a shared Context provider and scheduler provider feed six network services held in lazy
 * fields. Those services feed the repositories, use cases and mappers that are assembled
 * separately for each ViewModel. All ViewModel providers sit in one map behind a single
 * ViewModelFactory, which the fragment and activity injectors hand to each screen. Only the
 * Builder can create an instance, and inject(App) is its one public method.
 */
package app.injection

import account.FetchProfileUseCase
import address.AddressItemsMapper
import agent.profile.data.AgentProfileRepositoryFactory
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.account.data.AccountRepositoryImpl
import app.accounts.AccountsRequestMapper
import app.accounts.AccountsResponseMapper
import app.beneficiary2.BeneficiaryDataMapper
import app.beneficiary2.BeneficiaryDomainMapper
import app.beneficiary2.BeneficiaryListMapper
import app.charge.ProductChangeRepository
import app.commission.AgentBankingRepositoryFactory
import app.commission.CommissionRepositoryFactory
import app.commission2.CommissionSummaryMapper
import app.common.MainSchedulerProvider
import app.country.CountryRepositoryImpl
import app.customer.CustomerRepository
import app.customer.map.CustomerListMapper
import app.customer.map.CustomerLookUpMapper
import app.customer.map.CustomerOtpViewMapper
import app.customer.mapper.CustomerOtpMapper
import app.data.repository.PasswordResetRepositoryImpl
import app.data.repository.SignInRepositoryImpl
import app.data.repository.TokenRefreshRepositoryImpl
import app.di.AgentServiceFactory
import app.di.AuthServiceFactory
import app.di.ResetServiceFactory
import app.di.DocumentUploadServiceFactory
import app.di.BaseServiceFactory
import app.di.AgentServiceV3Factory
import app.document.repository.DocumentRepository
import app.fragment.injectors.AgentCommissionsInjector
import app.fragment.injectors.AgentReportInjector
import app.fragment.injectors.FindCustomerScreenInjector
import app.fragment.injectors.ZendetroRegistrationInjector
import app.mapper.DomainToEntityMapper
import app.mapper.EntityToDomainMapper
import app.mapper.auth.EmailPasswordResetMapper
import app.mapper.auth.LoginMapper
import app.mapper.auth.RefreshTokenMapper
import app.mapper.auth.SmsPasswordResetMapper
import app.mapper.profile.BeneficiaryViewMapper
import app.mapper.profile.BeneficiaryListViewMapper
import app.profile.mapper.ProfileMapper
import app.registration.injectors.RegistrationDetailsInjector
import app.registration.injectors.RegistrationSectionsScreenInjector
import app.repository.DalbeTixRepositoryImpl
import app.repository.FamilyRepositoryImpl
import app.singleton.AdlaViewMapperFactory
import app.singleton.AdlaPayloadMapperFactory
import app.upload.domain.UploadIncomeDocumentUseCase
import app.upload.domain.UploadAddressDocumentUseCase
import app.upload.domain.UploadIdDocumentUseCase
import app.usecase2.GetSendingCountriesUseCase
import app.usecase2.GetAllCountriesUseCase
import app.usecase3.LookUpCustomerUseCase
import app.usecase3.GetRegisteredCustomersUseCase
import app.usecase3.GetCustomersUseCase
import app.usecase4.CommissionsUseCase
import app.usecase4.GetBankingDetailsUseCase
import app.usecase4.SaveBankingDetailsUseCase
import app.usecase5.UpdateCustomerUseCase
import app.usecase5.AddCustomerPhoneUseCase
import app.usecase5.UpdateCustomerPhoneUseCase
import app.usecase5.CreateCustomerUseCase
import app.usecase5.GetFilteredRegisteredCustomersUseCase
import auth.usecase.PasswordResetRequestUseCase
import auth.usecase.PasswordResetSubmitUseCase
import auth.usecase.PasswordResetUseCase
import auth.usecase.RefreshTokenUseCase
import auth.usecase.SignInUseCase
import beneficiary.usecase.GetBeneficiaryUseCase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import document.UploadResultMapper
import entitymapping.CommissionsMapper
import javax.inject.Provider
import mapper.AccountMapper
import mapper.RefreshTokenViewMapper
import mapper.ResetByEmailViewMapper
import mapper.ResetBySmsViewMapper
import mapper.SignInMapper
import payments.usecase.UpdateBeneficiaryUseCase
import payments.usecase.RepositoryUseCase
import payments.usecase.CreateBeneficiaryUseCase
import pririrel.AffiliateResponseMapper
import pririrel.PagedResponseMapper
import referral.DalbeTixCommissionsMapper
import referral.FamilyMapper
import referralusecase.CommissionReportUseCase
import referralusecase.FamilyUseCase
import talnotec.TalnoTecRepository
import upload.mapper.UploadDataMapper
import usecases.UpdateAccountUseCase
import usecases2.GetItemUseCase
import usecases2.SearchItemsUseCase
import verification.SubmitProductChangeUseCase
import zendetro.ZendetroRepositoryImpl
import zw.co.ecocashremit.App
import zw.co.ecocashremit.LoginActivity
import zw.co.ecocashremit.LoginActivityInjector
import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.MainActivityInjector
import zw.co.ecocashremit.controllers.AgentCommissionsFragment
import zw.co.ecocashremit.controllers.AgentReportFragment
import zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment
import zw.co.ecocashremit.controllers.DisplayCustomerScreenInjector
import zw.co.ecocashremit.controllers.FindCustomerScreenFragment
import zw.co.ecocashremit.controllers.OTPScreenFragment
import zw.co.ecocashremit.controllers.OTPScreenInjector
import zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenFragment
import zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenInjector
import zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenFragment
import zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenInjector
import zw.co.ecocashremit.controllers.ResetPasswordScreenFragment
import zw.co.ecocashremit.controllers.ResetPasswordScreenInjector
import zw.co.ecocashremit.controllers.ZendetroRegistrationFragment
import zw.co.ecocashremit.controllers.dialogs.AgentReportFilterDialogFragment
import zw.co.ecocashremit.controllers.dialogs.BeneficiaryCreateDialog
import zw.co.ecocashremit.controllers.dialogs.CountryPickDialog
import zw.co.ecocashremit.ui.adla.DorlaVelFragment
import zw.co.ecocashremit.ui.bank_details.BankDetailsFragment
import zw.co.ecocashremit.ui.customer.registration.RegistrationDetailsFragment
import zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment
import zw.co.ecocashremit.ui.home.HomeScreenFragment
import zw.co.ecocashremit.ui.referrals_ui.DalbeTixCommissionsFragment
import zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsListFragment
import zw.co.ecocashremit.viewmodel.AuthViewModel
import zw.co.ecocashremit.viewmodel.PasswordResetViewModel
import zw.co.ecocashremit.viewmodel.accounts.AccountsViewModel
import zw.co.ecocashremit.viewmodel.address.AddressViewModel
import zw.co.ecocashremit.viewmodel.adla.AdlaViewModel
import zw.co.ecocashremit.viewmodel.agent.AgentProfileViewModel
import zw.co.ecocashremit.viewmodel.banking_details.BankingDetailsViewModel
import zw.co.ecocashremit.viewmodel.beneficiary.ZendetroBeneficiaryViewModel
import zw.co.ecocashremit.viewmodel.commission.CommissionsViewModel
import zw.co.ecocashremit.viewmodel.country.CountryViewModel
import zw.co.ecocashremit.viewmodel.customer.CustomerOTPViewModel
import zw.co.ecocashremit.viewmodel.customer.CustomerViewModel
import zw.co.ecocashremit.viewmodel.customer.CustomersViewModel
import zw.co.ecocashremit.viewmodel.family.DalbeTixCommissionsViewModel
import zw.co.ecocashremit.viewmodel.family.FamilyViewModel
import zw.co.ecocashremit.viewmodel.upload.UploadViewModel

/**
 * The application's object graph, written by hand over the project's provider factories and
 * members-injectors. Services are created on first use: their clients read DataModule, which App
 * initialises after injection.
 */
class AppComponentImpl private constructor(private val application: Application) {

    /**
     * Calling build() before application() throws UninitializedPropertyAccessException from the
     * lateinit field below. Calling application() twice keeps the last value, and returning this
     * lets the two calls chain.
     */
    class Builder {
        private lateinit var application: Application

        fun application(application: Application): Builder {
            this.application = application
            return this
        }

        /**
         * Each build() returns a new component with its own lazy service fields, ViewModel map and
         * ViewModelFactory.
         */
        fun build() = AppComponentImpl(application)
    }

    /**
     * Returns the same Application on every call, and this is the Context each service factory's
     * get() receives.
     */
    private val contextProvider = Provider<Context> { application }
    /**
     * One scheduler provider instance is passed to every use case built in the map below.
     */
    private val schedulers = MainSchedulerProvider()
    /**
     * For each of these six fields, by lazy runs the factory on the first read only and caches the
     * service, so every later reader gets that same instance. Kotlin's default lazy mode is
     * synchronized, so two threads reading at once still produce one service. A service no
     * ViewModel reads is never created.
     */
    private val agentService by lazy { AgentServiceFactory.create(contextProvider).get() }
    private val agentServiceV3 by lazy { AgentServiceV3Factory.create(contextProvider).get() }
    private val authService by lazy { AuthServiceFactory.create(contextProvider).get() }
    private val baseService by lazy { BaseServiceFactory.create(contextProvider).get() }
    private val resetService by lazy { ResetServiceFactory.create(contextProvider).get() }
    private val uploadService by lazy { DocumentUploadServiceFactory.create(contextProvider).get() }
    /**
     * This field is also lazy, so one CustomerRepository serves the customers, customer and OTP
     * ViewModels, and its first read creates both agentService and agentServiceV3. The
     * package-qualified name keeps this data-layer CustomerMapper apart from the one in
     * app.customer.map used by the ViewModels.
     */
    private val customerRepository by lazy { CustomerRepository(agentService, agentServiceV3, app.customer.mapper.CustomerMapper(), CustomerOtpMapper()) }

    /**
     * The keys are ViewModel classes. Each value is a Provider whose lambda builds a fresh
     * repository, use cases and mappers every time get() is called, so ViewModels share only the
     * lazy services and customerRepository. Building the map runs none of the lambdas, so
     * constructing the component creates no service.
     */
    private val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        AuthViewModel::class.java to Provider {
            // Sign-in and token refresh use two separate repositories over the same authService,
            // each with its own data-layer mapper, and each has its own view mapper.
            AuthViewModel(
                SignInUseCase(SignInRepositoryImpl(authService, LoginMapper()), schedulers),
                RefreshTokenUseCase(TokenRefreshRepositoryImpl(authService, RefreshTokenMapper()), schedulers),
                SignInMapper(), RefreshTokenViewMapper()
            )
        },
        AgentProfileViewModel::class.java to Provider {
            // The factory is created and used at once. Its lambdas read agentServiceV3 and build a
            // new ProfileMapper during that single get(). The profile2.ProfileMapper passed to the
            // ViewModel is a different class from the one given to the repository.
            val repository = AgentProfileRepositoryFactory.create(Provider { agentServiceV3 }, Provider { ProfileMapper() }).get()
            AgentProfileViewModel(FetchProfileUseCase(repository, schedulers), profile2.ProfileMapper())
        },
        PasswordResetViewModel::class.java to Provider {
            // One repository instance is shared by all three password-reset use cases of this
            // ViewModel, and it is the only place resetService is read.
            val repository = PasswordResetRepositoryImpl(resetService, EmailPasswordResetMapper(), SmsPasswordResetMapper())
            PasswordResetViewModel(
                PasswordResetRequestUseCase(repository, schedulers),
                PasswordResetSubmitUseCase(repository, schedulers),
                PasswordResetUseCase(repository, schedulers),
                ResetByEmailViewMapper(), ResetBySmsViewMapper()
            )
        },
        CommissionsViewModel::class.java to Provider {
            // The mapper provider comes first and the service provider second, following this
            // factory's constructor; AgentProfileRepositoryFactory takes them in the opposite
            // order.
            val repository = CommissionRepositoryFactory.create(Provider { CommissionsMapper() }, Provider { agentServiceV3 }).get()
            CommissionsViewModel(CommissionsUseCase(repository, schedulers), CommissionSummaryMapper())
        },
        BankingDetailsViewModel::class.java to Provider {
            // Two different BankingDetailsMapper classes are used: the entitymapping one goes into
            // the repository and the bankingmapper one goes into the ViewModel. The load and save
            // use cases share the one repository.
            val repository = AgentBankingRepositoryFactory.create(Provider { entitymapping.BankingDetailsMapper() }, Provider { agentServiceV3 }).get()
            BankingDetailsViewModel(
                GetBankingDetailsUseCase(repository, schedulers),
                SaveBankingDetailsUseCase(repository, schedulers),
                bankingmapper.BankingDetailsMapper()
            )
        },
        CustomersViewModel::class.java to Provider {
            // All four use cases share the lazy customerRepository, so lookup and history reach
            // agentServiceV3 and the customer list reaches agentService. CustomerListMapper wraps
            // the view-layer CustomerMapper from app.customer.map.
            CustomersViewModel(
                GetCustomersUseCase(customerRepository, schedulers),
                LookUpCustomerUseCase(customerRepository, schedulers),
                GetRegisteredCustomersUseCase(customerRepository, schedulers),
                GetFilteredRegisteredCustomersUseCase(customerRepository, schedulers),
                CustomerListMapper(app.customer.map.CustomerMapper()),
                CustomerLookUpMapper()
            )
        },
        CustomerViewModel::class.java to Provider {
            // This ViewModel gets the view-layer CustomerMapper from app.customer.map, not the
            // data-layer mapper held inside customerRepository.
            CustomerViewModel(
                CreateCustomerUseCase(customerRepository, schedulers),
                UpdateCustomerUseCase(customerRepository, schedulers),
                app.usecase3.GetCustomerUseCase(customerRepository, schedulers),
                app.customer.map.CustomerMapper()
            )
        },
        CustomerOTPViewModel::class.java to Provider {
            // Both OTP use cases go through customerRepository, whose phone methods throw at once
            // on a null body before any request is made.
            CustomerOTPViewModel(
                UpdateCustomerPhoneUseCase(customerRepository, schedulers),
                AddCustomerPhoneUseCase(customerRepository, schedulers),
                CustomerOtpViewMapper()
            )
        },
        AccountsViewModel::class.java to Provider {
            // Accounts run over the v2 agentService, and the update and get use cases share this
            // single repository with its request and response mappers.
            val repository = AccountRepositoryImpl(agentService, AccountsRequestMapper(), AccountsResponseMapper())
            AccountsViewModel(
                UpdateAccountUseCase(repository, schedulers),
                app.auth.usecase.GetAccountUseCase(repository, schedulers),
                AccountMapper()
            )
        },
        CountryViewModel::class.java to Provider {
            // pelvenex.CountryMapper is given to the repository and countries.CountryMapper to the
            // ViewModel. Both country use cases share the repository over agentService.
            val repository = CountryRepositoryImpl(agentService, pelvenex.CountryMapper())
            CountryViewModel(
                GetSendingCountriesUseCase(repository, schedulers),
                GetAllCountriesUseCase(repository, schedulers),
                countries.CountryMapper()
            )
        },
        AddressViewModel::class.java to Provider {
            // Address search is the only ViewModel here built on baseService, so that service is
            // created the first time this provider runs. The repository receives the
            // AddressItemsMapper.
            val repository = TalnoTecRepository(baseService, AddressItemsMapper())
            AddressViewModel(
                SearchItemsUseCase(repository, schedulers),
                GetItemUseCase(repository, schedulers)
            )
        },
        UploadViewModel::class.java to Provider {
            // Only this provider reads uploadService, so that service is not created until an
            // UploadViewModel is first requested. The three upload use cases share one repository.
            val repository = DocumentRepository(uploadService, UploadDataMapper())
            UploadViewModel(
                UploadIdDocumentUseCase(repository, schedulers),
                UploadAddressDocumentUseCase(repository, schedulers),
                UploadIncomeDocumentUseCase(repository, schedulers),
                UploadResultMapper()
            )
        },
        AdlaViewModel::class.java to Provider {
            // The request and response mappers are built new for each ViewModel, while the two
            // view-side mappers come from getInstance().get() on their factory classes.
            val repository = ProductChangeRepository(agentServiceV3, DomainToEntityMapper(), EntityToDomainMapper())
            AdlaViewModel(
                SubmitProductChangeUseCase(repository, schedulers),
                AdlaViewMapperFactory.getInstance().get(),
                AdlaPayloadMapperFactory.getInstance().get()
            )
        },
        ZendetroBeneficiaryViewModel::class.java to Provider {
            // One BeneficiaryDataMapper instance is shared by the list and domain mappers inside
            // the repository. Each view mapper gets its own BeneficiaryDataViewMapper. All five
            // use cases share the repository over agentServiceV3.
            val dataMapper = BeneficiaryDataMapper()
            val repository = ZendetroRepositoryImpl(agentServiceV3, BeneficiaryListMapper(dataMapper), BeneficiaryDomainMapper(dataMapper))
            ZendetroBeneficiaryViewModel(
                CreateBeneficiaryUseCase(repository, schedulers),
                RepositoryUseCase(repository, schedulers),
                UpdateBeneficiaryUseCase(repository, schedulers),
                beneficiary.usecase.GetBeneficiariesUseCase(repository, schedulers),
                GetBeneficiaryUseCase(repository, schedulers),
                BeneficiaryListViewMapper(app.mapper.profile.BeneficiaryDataViewMapper()),
                BeneficiaryViewMapper(app.mapper.profile.BeneficiaryDataViewMapper())
            )
        },
        FamilyViewModel::class.java to Provider {
            // This repository and the DalbeTix one below take the mapper first and the service
            // second, the reverse order of ProductChangeRepository above.
            val repository = FamilyRepositoryImpl(FamilyMapper(), agentServiceV3)
            FamilyViewModel(FamilyUseCase(repository, schedulers), PagedResponseMapper())
        },
        DalbeTixCommissionsViewModel::class.java to Provider {
            val repository = DalbeTixRepositoryImpl(DalbeTixCommissionsMapper(), agentServiceV3)
            DalbeTixCommissionsViewModel(CommissionReportUseCase(repository, schedulers), AffiliateResponseMapper())
        },
    )
    /**
     * Must stay below viewModels, because Kotlin runs property initializers top to bottom and an
     * earlier position would pass a map that is not yet set. Every injector below hands out this
     * one factory instance.
     */
    private val viewModelFactory = ViewModelFactory(viewModels)

    /**
     * Maps each fragment class to a lambda that sets its members, most often the shared
     * viewModelFactory. HomeScreenFragment and AgentReportFilterDialogFragment map to empty
     * lambdas, so they are registered but nothing is set on them. The lambdas read
     * viewModelFactory only when a fragment is injected.
     */
    private val fragmentInjector: DispatchingAndroidInjector<Fragment> = dispatching(mapOf<Class<out Fragment>, (Fragment) -> Unit>(
        HomeScreenFragment::class.java to { _ -> },
        ResetPasswordScreenFragment::class.java to { f ->
            ResetPasswordScreenInjector.injectViewModelFactory(f as ResetPasswordScreenFragment, viewModelFactory)
        },
        AgentCommissionsFragment::class.java to { f ->
            AgentCommissionsInjector.injectMembers(f as AgentCommissionsFragment, viewModelFactory)
        },
        BankDetailsFragment::class.java to { f ->
            (f as BankDetailsFragment).viewModelFactory = viewModelFactory
        },
        FindCustomerScreenFragment::class.java to { f ->
            FindCustomerScreenInjector.injectMembers(f as FindCustomerScreenFragment, viewModelFactory)
        },
        DisplayCustomerScreenFragment::class.java to { f ->
            DisplayCustomerScreenInjector.injectDataMapper(f as DisplayCustomerScreenFragment, app.customer.map.CustomerMapper())
            // The as cast on the line above smart-casts f, so this call needs no second cast.
            DisplayCustomerScreenInjector.injectViewModelFactory(f, viewModelFactory)
        },
        OTPScreenFragment::class.java to { f ->
            OTPScreenInjector.injectViewModelFactory(f as OTPScreenFragment, viewModelFactory)
        },
        AgentReportFragment::class.java to { f ->
            AgentReportInjector.injectMembers(f as AgentReportFragment, viewModelFactory)
        },
        AgentReportFilterDialogFragment::class.java to { _ -> },
        RegistrationSectionsScreenFragment::class.java to { f ->
            RegistrationSectionsScreenInjector.injectMembers(f as RegistrationSectionsScreenFragment, viewModelFactory)
        },
        RegistrationDetailsFragment::class.java to { f ->
            RegistrationDetailsInjector.injectMembers(f as RegistrationDetailsFragment, viewModelFactory)
        },
        RegistrationImageCaptureScreenFragment::class.java to { f ->
            RegistrationImageCaptureScreenInjector.injectViewModelFactory(f as RegistrationImageCaptureScreenFragment, viewModelFactory)
        },
        RegistrationSelfieImageCaptureScreenFragment::class.java to { f ->
            RegistrationSelfieImageCaptureScreenInjector.injectViewModelFactory(f as RegistrationSelfieImageCaptureScreenFragment, viewModelFactory)
        },
        CountryPickDialog::class.java to { f ->
            (f as CountryPickDialog).viewModelFactory = viewModelFactory
        },
        DorlaVelFragment::class.java to { f ->
            (f as DorlaVelFragment).viewModelFactory = viewModelFactory
        },
        ZendetroRegistrationFragment::class.java to { f ->
            ZendetroRegistrationInjector.injectMembers(f as ZendetroRegistrationFragment, viewModelFactory)
        },
        BeneficiaryCreateDialog::class.java to { f ->
            (f as BeneficiaryCreateDialog).viewModelFactory = viewModelFactory
        },
        FamilyAndFriendsListFragment::class.java to { f ->
            (f as FamilyAndFriendsListFragment).viewModelFactory = viewModelFactory
        },
        DalbeTixCommissionsFragment::class.java to { f ->
            (f as DalbeTixCommissionsFragment).viewModelFactory = viewModelFactory
        },
    ))

    /**
     * Only LoginActivity and MainActivity are registered, and each receives both fragmentInjector
     * and viewModelFactory through its injector object.
     */
    private val activityInjector: DispatchingAndroidInjector<Activity> = dispatching(mapOf<Class<out Activity>, (Activity) -> Unit>(
        LoginActivity::class.java to { activity ->
            LoginActivityInjector.injectFragmentInjector(activity as LoginActivity, fragmentInjector)
            // activity is already smart-cast to LoginActivity by the cast on the line above; the
            // same holds for MainActivity below.
            LoginActivityInjector.injectViewModelFactory(activity, viewModelFactory)
        },
        MainActivity::class.java to { activity ->
            MainActivityInjector.injectFragmentInjector(activity as MainActivity, fragmentInjector)
            MainActivityInjector.injectViewModelFactory(activity, viewModelFactory)
        }
    ))

    /**
     * Stores the activity injector on App; this is the only state of App that this method sets.
     */
    fun inject(app: App) {
        app.androidInjector = activityInjector
    }

    /**
     * Wraps each plain lambda in the AndroidInjector.Factory and AndroidInjector pair that
     * DispatchingAndroidInjector expects. Keys are widened to Class<*>, and the string-keyed map
     * is left empty. For a ResetPasswordScreenFragment, the dispatcher looks up its class and gets
     * a new Factory from the Provider. The Factory's create ignores its argument and returns an
     * injector, and that injector's inject runs the lambda with the fragment.
     */
    private fun <T> dispatching(injectors: Map<Class<out T>, (T) -> Unit>): DispatchingAndroidInjector<T> =
        DispatchingAndroidInjector_Factory.newInstance(
            injectors.entries.associate { (type, inject) ->
                type as Class<*> to Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<T> { AndroidInjector<T> { inject(it) } } }
            },
            emptyMap()
        )

    companion object {
        // JvmStatic lets Java callers write AppComponentImpl.builder() without going through
        // Companion.
        @JvmStatic
        fun builder() = Builder()
    }
}
