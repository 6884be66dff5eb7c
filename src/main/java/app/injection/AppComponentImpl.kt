package app.injection

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import agent.profile.data.ServiceBundleFactory
import account.FetchProfileUseCase
import app.common.MainSchedulerProvider
import app.data.repository.SignInRepositoryImpl
import app.data.repository.TokenRefreshRepositoryImpl
import app.di.AppPreferencesFactory
import app.di.AuthServiceFactory
import app.di.CurrencyServiceFactory
import app.di.ExchangeRateServiceFactory
import app.di.ReceiptServiceFactory
import app.di.SessionStoreFactory
import app.mapper.auth.LoginMapper
import app.mapper.auth.RefreshTokenMapper
import app.profile.mapper.ProfileMapper
import auth.usecase.RefreshTokenUseCase
import auth.usecase.SignInUseCase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import mapper.RefreshTokenViewMapper
import mapper.SignInMapper
import zw.co.ecocashremit.App
import zw.co.ecocashremit.LoginActivity
import zw.co.ecocashremit.LoginActivityInjector
import zw.co.ecocashremit.MainActivity
import zw.co.ecocashremit.MainActivityInjector
import zw.co.ecocashremit.ui.home.HomeScreenFragment
import zw.co.ecocashremit.viewmodel.AuthViewModel
import zw.co.ecocashremit.viewmodel.agent.AgentProfileViewModel

/**
 * The application's object graph, written by hand over the project's provider factories and
 * members-injectors. Services are created on first use: their clients read DataModule, which App
 * initialises after injection.
 */
class AppComponentImpl private constructor(private val application: Application) {

    class Builder {
        private lateinit var application: Application

        fun application(application: Application): Builder {
            this.application = application
            return this
        }

        fun build() = AppComponentImpl(application)
    }

    private val contextProvider = Provider<Context> { application }
    private val schedulers = MainSchedulerProvider()
    private val agentService by lazy { AppPreferencesFactory.create(contextProvider).get() }
    private val agentServiceV3 by lazy { SessionStoreFactory.create(contextProvider).get() }
    private val authService by lazy { AuthServiceFactory.create(contextProvider).get() }
    private val baseService by lazy { ReceiptServiceFactory.create(contextProvider).get() }
    private val resetService by lazy { CurrencyServiceFactory.create(contextProvider).get() }
    private val uploadService by lazy { ExchangeRateServiceFactory.create(contextProvider).get() }
    // --- customers ---
    private val customerRepository by lazy { app.customer.CustomerRepository(agentService, agentServiceV3, app.customer.mapper.CustomerMapper(), app.customer.mapper.CustomerOtpMapper()) }

    private val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        // --- start ---
        AuthViewModel::class.java to Provider {
            AuthViewModel(
                SignInUseCase(SignInRepositoryImpl(authService, LoginMapper()), schedulers),
                RefreshTokenUseCase(TokenRefreshRepositoryImpl(authService, RefreshTokenMapper()), schedulers),
                SignInMapper(), RefreshTokenViewMapper()
            )
        },
        AgentProfileViewModel::class.java to Provider {
            val repository = ServiceBundleFactory.create(Provider { agentServiceV3 }, Provider { ProfileMapper() }).get()
            AgentProfileViewModel(FetchProfileUseCase(repository, schedulers), profile2.ProfileMapper())
        },
        // --- reset-commissions ---
        zw.co.ecocashremit.viewmodel.PasswordResetViewModel::class.java to Provider {
            val repository = app.data.repository.PasswordResetRepositoryImpl(resetService, app.mapper.auth.EmailPasswordResetMapper(), app.mapper.auth.SmsPasswordResetMapper())
            zw.co.ecocashremit.viewmodel.PasswordResetViewModel(
                auth.usecase.PasswordResetRequestUseCase(repository, schedulers),
                auth.usecase.PasswordResetSubmitUseCase(repository, schedulers),
                auth.usecase.PasswordResetUseCase(repository, schedulers),
                mapper.ResetByEmailViewMapper(), mapper.ResetBySmsViewMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.commission.CommissionsViewModel::class.java to Provider {
            val repository = app.commission.CacheRepositoryFactory.create(Provider { entitymapping.CommissionsMapper() }, Provider { agentServiceV3 }).get()
            zw.co.ecocashremit.viewmodel.commission.CommissionsViewModel(app.usecase4.CommissionsUseCase(repository, schedulers), app.commission2.CommissionSummaryMapper())
        },
        zw.co.ecocashremit.viewmodel.banking_details.BankingDetailsViewModel::class.java to Provider {
            val repository = app.commission.ApiRepositoryFactory.create(Provider { entitymapping.BankingDetailsMapper() }, Provider { agentServiceV3 }).get()
            zw.co.ecocashremit.viewmodel.banking_details.BankingDetailsViewModel(
                app.usecase4.GetBankingDetailsUseCase(repository, schedulers),
                app.usecase4.SaveBankingDetailsUseCase(repository, schedulers),
                bankingmapper.BankingDetailsMapper()
            )
        },
        // --- customers ---
        zw.co.ecocashremit.viewmodel.customer.CustomersViewModel::class.java to Provider {
            zw.co.ecocashremit.viewmodel.customer.CustomersViewModel(
                app.usecase3.VerifyTokenUseCase(customerRepository, schedulers),
                app.usecase3.OtpAttributesUseCase(customerRepository, schedulers),
                app.usecase3.TokenPageUseCase(customerRepository, schedulers),
                app.usecase5.UserPageUseCase(customerRepository, schedulers),
                app.customer.map.CustomerListMapper(app.customer.map.CustomerMapper()),
                app.customer.map.CustomerLookUpMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.customer.CustomerViewModel::class.java to Provider {
            zw.co.ecocashremit.viewmodel.customer.CustomerViewModel(
                app.usecase5.TokenBodyUseCase(customerRepository, schedulers),
                app.usecase5.CodeBodyUseCase(customerRepository, schedulers),
                app.usecase3.VerifyCodeUseCase(customerRepository, schedulers),
                app.customer.map.CustomerMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.customer.CustomerOTPViewModel::class.java to Provider {
            zw.co.ecocashremit.viewmodel.customer.CustomerOTPViewModel(
                app.usecase5.CustomerUpdateUseCase(customerRepository, schedulers),
                app.usecase5.CustomerBodyUseCase(customerRepository, schedulers),
                app.customer.map.CustomerRecordMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.accounts.AccountsViewModel::class.java to Provider {
            val repository = app.account.data.AccountRepositoryImpl(agentService, app.accounts.AccountsRequestMapper(), app.accounts.AccountsResponseMapper())
            zw.co.ecocashremit.viewmodel.accounts.AccountsViewModel(
                usecases.AccountRequestUseCase(repository, schedulers),
                app.auth.usecase.VerifyCodeUseCase(repository, schedulers),
                mapper.AccountMapper()
            )
        },
        // --- registration ---
        zw.co.ecocashremit.viewmodel.country.CountryViewModel::class.java to Provider {
            val repository = app.country.CountryRepositoryImpl(agentService, pelvenex.CountryMapper())
            zw.co.ecocashremit.viewmodel.country.CountryViewModel(
                app.usecase2.FetchAccountUseCase(repository, schedulers),
                app.usecase2.FetchCustomerUseCase(repository, schedulers),
                countries.CountryMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.address.AddressViewModel::class.java to Provider {
            val repository = talnotec.TalnoTecRepository(baseService, address.AddressItemsMapper())
            zw.co.ecocashremit.viewmodel.address.AddressViewModel(
                usecases2.SearchItemsUseCase(repository, schedulers),
                usecases2.GetItemUseCase(repository, schedulers)
            )
        },
        zw.co.ecocashremit.viewmodel.upload.UploadViewModel::class.java to Provider {
            val repository = app.document.repository.DocumentRepository(uploadService, upload.mapper.UploadDataMapper())
            zw.co.ecocashremit.viewmodel.upload.UploadViewModel(
                app.upload.domain.UploadPhotoUseCase(repository, schedulers),
                app.upload.domain.UploadFileUseCase(repository, schedulers),
                app.upload.domain.UploadDocumentUseCase(repository, schedulers),
                document.DocumentRequestMapper()
            )
        },
        zw.co.ecocashremit.viewmodel.adla.AdlaViewModel::class.java to Provider {
            val repository = app.charge.ChargeRepository(agentServiceV3, app.mapper.DomainToEntityMapper(), app.mapper.EntityToDomainMapper())
            zw.co.ecocashremit.viewmodel.adla.AdlaViewModel(
                verification.SubmitVerificationUseCase(repository, schedulers),
                app.singleton.SecondSingletonProvider.getInstance().get(),
                app.singleton.SingletonProvider.getInstance().get()
            )
        },
        // --- beneficiary-referrals ---
        zw.co.ecocashremit.viewmodel.beneficiary.ZendetroBeneficiaryViewModel::class.java to Provider {
            val dataMapper = app.beneficiary2.BeneficiaryDataMapper()
            val repository = zendetro.ZendetroRepositoryImpl(agentServiceV3, app.beneficiary2.BeneficiaryListMapper(dataMapper), app.beneficiary2.BeneficiaryDomainMapper(dataMapper))
            zw.co.ecocashremit.viewmodel.beneficiary.ZendetroBeneficiaryViewModel(
                payments.usecase.SubmitCodeUseCase(repository, schedulers),
                payments.usecase.RepositoryUseCase(repository, schedulers),
                payments.usecase.BeneficiaryUseCase(repository, schedulers),
                beneficiary.usecase.VerifyCodeUseCase(repository, schedulers),
                beneficiary.usecase.GetBeneficiaryUseCase(repository, schedulers),
                app.mapper.profile.ProfileListMapper(app.mapper.profile.ProfileMapper()),
                app.mapper.profile.ProfileDocumentMapper(app.mapper.profile.ProfileMapper())
            )
        },
        zw.co.ecocashremit.viewmodel.family.FamilyViewModel::class.java to Provider {
            val repository = app.repository.FamilyRepositoryImpl(referral.FamilyMapper(), agentServiceV3)
            zw.co.ecocashremit.viewmodel.family.FamilyViewModel(referralusecase.FamilyUseCase(repository, schedulers), pririrel.PagedResponseMapper())
        },
        zw.co.ecocashremit.viewmodel.family.DalbeTixCommissionsViewModel::class.java to Provider {
            val repository = app.repository.DalbeTixRepositoryImpl(referral.DalbeTixCommissionsMapper(), agentServiceV3)
            zw.co.ecocashremit.viewmodel.family.DalbeTixCommissionsViewModel(referralusecase.CommissionReportUseCase(repository, schedulers), pririrel.AffiliateResponseMapper())
        },
    )
    private val viewModelFactory = ViewModelFactory(viewModels)

    private val fragmentInjector: DispatchingAndroidInjector<Fragment> = dispatching(mapOf<Class<out Fragment>, (Fragment) -> Unit>(
        // --- start ---
        HomeScreenFragment::class.java to { _ -> },
        // --- reset-commissions ---
        zw.co.ecocashremit.controllers.ResetPasswordScreenFragment::class.java to { f ->
            zw.co.ecocashremit.controllers.ResetPasswordScreenInjector.injectViewModelFactory(f as zw.co.ecocashremit.controllers.ResetPasswordScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.AgentCommissionsFragment::class.java to { f ->
            app.fragment.injectors.AgentCommissionsInjector.injectMembers(f as zw.co.ecocashremit.controllers.AgentCommissionsFragment, viewModelFactory)
        },
        zw.co.ecocashremit.ui.bank_details.BankDetailsFragment::class.java to { f ->
            (f as zw.co.ecocashremit.ui.bank_details.BankDetailsFragment).viewModelFactory = viewModelFactory
        },
        // --- customers ---
        zw.co.ecocashremit.controllers.FindCustomerScreenFragment::class.java to { f ->
            app.fragment.injectors.FindCustomerScreenInjector.injectMembers(f as zw.co.ecocashremit.controllers.FindCustomerScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment::class.java to { f ->
            zw.co.ecocashremit.controllers.DisplayCustomerScreenInjector.injectCustomerDetailsModel(f as zw.co.ecocashremit.controllers.DisplayCustomerScreenFragment, app.customer.map.CustomerMapper())
            zw.co.ecocashremit.controllers.DisplayCustomerScreenInjector.injectViewModelFactory(f, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.OTPScreenFragment::class.java to { f ->
            zw.co.ecocashremit.controllers.OTPScreenInjector.injectViewModelFactory(f as zw.co.ecocashremit.controllers.OTPScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.AgentReportFragment::class.java to { f ->
            app.fragment.injectors.AgentReportInjector.injectMembers(f as zw.co.ecocashremit.controllers.AgentReportFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.dialogs.AgentReportFilterDialogFragment::class.java to { _ -> },
        // --- registration ---
        zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment::class.java to { f ->
            app.registration.injectors.RegistrationSectionsScreenInjector.injectMembers(f as zw.co.ecocashremit.ui.customer.registration.RegistrationSectionsScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.ui.customer.registration.RegistrationDetailsFragment::class.java to { f ->
            app.registration.injectors.RegistrationDetailsInjector.injectMembers(f as zw.co.ecocashremit.ui.customer.registration.RegistrationDetailsFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenFragment::class.java to { f ->
            zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenInjector.injectViewModelFactory(f as zw.co.ecocashremit.controllers.RegistrationImageCaptureScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenFragment::class.java to { f ->
            zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenInjector.injectViewModelFactory(f as zw.co.ecocashremit.controllers.RegistrationSelfieImageCaptureScreenFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.dialogs.CountryPickDialog::class.java to { f ->
            (f as zw.co.ecocashremit.controllers.dialogs.CountryPickDialog).viewModelFactory = viewModelFactory
        },
        zw.co.ecocashremit.ui.adla.DorlaVelFragment::class.java to { f ->
            (f as zw.co.ecocashremit.ui.adla.DorlaVelFragment).viewModelFactory = viewModelFactory
        },
        // --- beneficiary-referrals ---
        zw.co.ecocashremit.controllers.ZendetroRegistrationFragment::class.java to { f ->
            app.fragment.injectors.ZendetroRegistrationInjector.injectMembers(f as zw.co.ecocashremit.controllers.ZendetroRegistrationFragment, viewModelFactory)
        },
        zw.co.ecocashremit.controllers.dialogs.BeneficiaryCreateDialog::class.java to { f ->
            (f as zw.co.ecocashremit.controllers.dialogs.BeneficiaryCreateDialog).viewModelFactory = viewModelFactory
        },
        zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsListFragment::class.java to { f ->
            (f as zw.co.ecocashremit.ui.referrals_ui.FamilyAndFriendsListFragment).viewModelFactory = viewModelFactory
        },
        zw.co.ecocashremit.ui.referrals_ui.DalbeTixCommissionsFragment::class.java to { f ->
            (f as zw.co.ecocashremit.ui.referrals_ui.DalbeTixCommissionsFragment).viewModelFactory = viewModelFactory
        },
    ))

    private val activityInjector: DispatchingAndroidInjector<Activity> = dispatching(mapOf<Class<out Activity>, (Activity) -> Unit>(
        LoginActivity::class.java to { activity ->
            LoginActivityInjector.injectFragmentInjector(activity as LoginActivity, fragmentInjector)
            LoginActivityInjector.injectViewModelFactory(activity, viewModelFactory)
        },
        MainActivity::class.java to { activity ->
            MainActivityInjector.injectFragmentInjector(activity as MainActivity, fragmentInjector)
            MainActivityInjector.injectViewModelFactory(activity, viewModelFactory)
        }
    ))

    fun inject(app: App) {
        app.androidInjector = activityInjector
    }

    private fun <T> dispatching(injectors: Map<Class<out T>, (T) -> Unit>): DispatchingAndroidInjector<T> =
        DispatchingAndroidInjector_Factory.newInstance(
            injectors.entries.associate { (type, inject) ->
                type as Class<*> to Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<T> { AndroidInjector<T> { inject(it) } } }
            },
            emptyMap()
        )

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
