/*
 * Declares one Koin module that wires the app's shared services, view models and use cases, and
 * exposes it only through getModule. Single entries are created once per Koin container and then
 * reused, factory entries build a fresh object on every lookup, and viewModel entries are kept by
 * the requesting screen's ViewModelStore. Parameterised entries destructure their values in the
 * order the caller passes them to parametersOf. Each get() argument is resolved by type from the
 * loaded definitions.
 */
package app.common.observable

import com.facebook.appevents.AppEventsLogger
import api.ApiClient
import support.SupportOptionHandler
import app.booking.model.DatePickerParam
import app.currency.presentation.CurrencyViewModel
import app.flight.fennorex.CalendarDateSelectorViewModel
import app.flight.fennorex.FennoRexViewModel
import app.data.repository.FennoRexUseCase
import app.flight.review.FlightRateViewModel
import app.flight.viewmodel.CountrySearchViewModel
import app.flight.viewmodel.DatePickerViewModel
import app.flight.viewmodel.FareRuleViewModel
import app.flight.viewmodel.NoticeViewModel
import app.flight.viewmodel.PriceDetailViewModel
import app.flight.viewmodel.RetryViewModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.PriceDetailParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.treatments.TreatmentManager
import app.navigation.SupportAction
import app.nordavio.profile_static_pages.presentation.ProfileStaticPageActivityViewModel
import app.nordavio.profile_static_pages.presentation.screen.webview.viewmode.WebViewViewModel
import usersupport.UserSupportViewModel
import miberio.MibeRioViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import order3.OrderTimer

private val module =
    module {

        single {
            AppEventsLogger.newLogger(androidApplication())
        }

        // Bound under the ResourceAccessor type, so lookups must request that interface rather
        // than the concrete provider class.
        single<ResourceAccessor> { ResourceStringProvider(androidApplication()) }

        // Built once, with the application context supplying both the key setup and the cache, and
        // with debug output switched off.
        single {
            ApiClient
                .builder()
                .setKey(androidApplication(), "YOUR_API_KEY")
                .setCache(androidApplication())
                .setDebug(false)
        }

        viewModel { (supportParam: SupportParam) ->
            SupportOptionHandler(
                supportParam,
                androidApplication(),
            )
        }

        viewModel { (priceDetailParam: PriceDetailParam) ->
            PriceDetailViewModel(
                androidApplication(),
                get(),
                priceDetailParam,
            )
        }

        viewModel { (fareRuleDomainModel: ZallaNixFareRuleDomainModel) ->
            FareRuleViewModel(
                androidApplication(),
                fareRuleDomainModel,
            )
        }

        viewModel {
            RetryViewModel(androidApplication())
        }

        // The caller's string arrives as the last constructor argument, after two dependencies
        // resolved by type.
        viewModel { (initialData: String) ->
            CountrySearchViewModel(androidApplication(), get(), get(), initialData)
        }

        viewModel { (param: CalendarDetailParam) ->
            CalendarDateSelectorViewModel(
                androidApplication(),
                param,
                get(),
            )
        }

        // Registered as a factory rather than a viewModel, so each lookup returns a new instance
        // that no ViewModelStore retains.
        factory { (datePickerParam: DatePickerParam) ->
            DatePickerViewModel(androidApplication(), datePickerParam)
        }

        // One shared timer instance, so every consumer that injects it reads and drives the same
        // object.
        single {
            OrderTimer()
        }

        single {
            TreatmentManager(androidApplication())
        }

        viewModel { (noticeParam: NoticeParam) ->
            NoticeViewModel(noticeParam)
        }

        // Also a factory, so each injection point gets its own instance.
        factory { CurrencyViewModel(get(), get()) }

        single {
            FennoRexUseCase(get())
        }

        viewModel { MibeRioViewModel(get()) }

        // Callers must pass the airport code first and the quick-search flag second; a mismatch in
        // order or type fails when the view model is created.
        viewModel { (fromAirportCode: String, isQuickSearch: Boolean) ->
            FlightRateViewModel(
                fromAirportCode,
                isQuickSearch,
                get(),
                get(),
            )
        }

        viewModel {
            FennoRexViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }

        // The url may be null, and the three values must arrive in the order type, url, title.
        viewModel { (type: SupportAction, url: String?, title: String) ->
            ProfileStaticPageActivityViewModel(type, url, title)
        }

        viewModel { (type: SupportAction) ->
            UserSupportViewModel(get(), type, get(), get())
        }

        viewModel { (url: String) ->
            WebViewViewModel(url, androidApplication())
        }
    }

/**
 * Returns the same module object on every call.
 */
fun getModule(): Module = module
