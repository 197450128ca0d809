/*
 * Registers Koin factory definitions for the flight search, result list, sort and filter, traveler
 * counter, origin and destination, and recent-search view models, plus a resources helper and a
 * context holder. flightPlpModule hands its module DSL receiver to FlightPlpModuleDefinition,
 * whose invoke registers each nested object's create function. Each create pulls the Android
 * application and use cases from the Koin scope and reads caller-supplied values from the
 * ParametersHolder by index and type. Callers must pass parametersOf values in the order each
 * factory reads them. These definitions do not cache any object they build, so every injection
 * request constructs a new one.
 */
package recentsearch

import app.funnel.usecase.SetFlightFunnelPlpToPdpDataStorageUseCase
import android.app.Application
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import appcontext.ContextProvider
import app.usecase.AddUserStepUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.GetSettingsUseCase
import app.passenger.viewmodel.FlightSearchResultViewModel
import app.passenger.viewmodel.FlightSortAndFiltersViewModel
import app.passenger.viewmodel.PassengerViewModel
import app.passenger.viewmodel.SortAndFiltersViewModel
import flightsearch.FlightSearchViewModel
import flightsearch.FlightSearchViewModel2
import flightsearch.TravelersCounterViewModel
import flightsearch.url.FlightSearchUrlBuilder
import app.nordavio.usecase.GetAirportsUseCase
import app.nordavio.usecase.GetAvailableOptionsUseCase
import app.nordavio.usecase.GetAvailableSummaryUseCase
import app.nordavio.usecase.GetDestinationsUseCase
import app.nordavio.usecase.GetPopularDestinationsUseCase
import app.nordavio.usecase.SaveAirportUseCase
import app.nordavio.usecase.SearchAirportsUseCase
import app.nordavio.usecase.SearchResultsUseCase
import app.nordavio.usecase.SetAndGetUseCase
import order3.OrderTimer
import recentsearch2.RecentFlightSearches
import recentsearch2.SaveRecentSearchUseCase
import E4.HotelSearchResources
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The lambda's receiver is the Module being built, so all definitions are added when this
 * top-level property is initialized.
 */
val flightPlpModule: Module = module { FlightPlpModuleDefinition(this) }

internal object `FlightPlpModuleDefinition` {
    // Every entry is registered as a factory definition in the root scope.
    operator fun invoke(module: Module) = with(module) {
        // Koin keys each definition by the return type of the referenced create function, so a
        // request for PassengerViewModel resolves to FlightFilterViewModelFactory.create.
        factory(definition = SearchViewModelFactory::create)
        factory(definition = FlightResultsViewModelFactory::create)
        factory(definition = FlightListViewModelFactory::create)
        factory(definition = FlightFilterViewModelFactory::create)
        factory(definition = OriginDestinationViewModelFactory::create)
        factory(definition = FlightOptionsViewModelFactory::create)
        factory(definition = SortAndFiltersViewModelFactory::create)
        factory(definition = HeaderSortAndFilterViewModelFactory::create)
        factory(definition = FlightPlpRepositoryFactory::create)
        // The bind adds ContextProvider as a second key, so requests for either ContextHolder or
        // ContextProvider are served by this definition.
        factory(definition = ApplicationComponentFactory::create) bind ContextProvider::class
    }

    internal object ApplicationComponentFactory {
        /**
         * androidApplication() throws if Koin was started without an Android context. The
         * parameters are not read.
         */
        fun create(scope: Scope, parametersHolder: ParametersHolder): ContextHolder =
            ContextHolder(scope.androidApplication())
    }

    internal object FlightFilterViewModelFactory {
        /**
         * Needs only the application and reads no caller parameters, so it can be injected without
         * parametersOf.
         */
        fun create(scope: Scope, parametersHolder: ParametersHolder): PassengerViewModel =
            PassengerViewModel(scope.androidApplication())
    }

    internal object FlightListViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): FlightSearchResultViewModel {
            // elementAt reads the first caller parameter and casts it to FlightSearchParam. It
            // fails if the caller passed nothing at index 0 or passed a value of another type
            // there.
            val flightSearchParamProvide = parametersHolder.elementAt<FlightSearchParam>(0, FlightSearchParam::class)
            // The arguments are positional, so their order must match the
            // FlightSearchResultViewModel constructor. Only the FlightSearchParam comes from the
            // caller; the rest are resolved from the scope.
            return FlightSearchResultViewModel(
                scope.androidApplication(),
                scope.get<SearchResultsUseCase>(SearchResultsUseCase::class, null, null),
                scope.get<GetCurrencyUseCase>(GetCurrencyUseCase::class, null, null),
                scope.get<OrderTimer>(OrderTimer::class, null, null),
                flightSearchParamProvide,
                scope.get<GetAvailableOptionsUseCase>(GetAvailableOptionsUseCase::class, null, null),
                scope.get<GetSettingsUseCase>(GetSettingsUseCase::class, null, null),
                scope.get<SetAndGetUseCase>(SetAndGetUseCase::class, null, null),
                scope.get<AddUserStepUseCase>(AddUserStepUseCase::class, null, null),
                scope.get<SetFlightFunnelPlpToPdpDataStorageUseCase>(SetFlightFunnelPlpToPdpDataStorageUseCase::class, null, null),
            )
        }
    }

    internal object FlightOptionsViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): TravelersCounterViewModel {
            // The caller must pass a FlightOptionsParam as the first parameter.
            val flightOptionsParamProvide = parametersHolder.elementAt<FlightOptionsParam>(0, FlightOptionsParam::class)
            return TravelersCounterViewModel(scope.androidApplication(), flightOptionsParamProvide)
        }
    }

    internal object FlightPlpRepositoryFactory {
        /**
         * Resolves Application through a plain get rather than androidApplication(), so an
         * Application definition must exist in the graph.
         */
        fun create(scope: Scope, parametersHolder: ParametersHolder): HotelSearchResources =
            HotelSearchResources(scope.get<Application>(Application::class, null, null))
    }

    internal object FlightResultsViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): FlightSearchViewModel2 {
            // This factory reads two parameters, the search mode at index 0 and the search param
            // at index 1. A caller therefore needs parametersOf(mode, param) in that order;
            // reversing them makes the index 0 cast fail.
            val searchModeProvide = parametersHolder.elementAt<FlightSearchViewModel2.SearchMode>(0, FlightSearchViewModel2.SearchMode::class)
            val flightSearchParamProvide = parametersHolder.elementAt<FlightSearchParam>(1, FlightSearchParam::class)
            return FlightSearchViewModel2(
                scope.androidApplication(),
                searchModeProvide,
                flightSearchParamProvide,
                scope.get<FlightSearchUrlBuilder>(FlightSearchUrlBuilder::class, null, null),
                scope.get<SaveRecentSearchUseCase>(SaveRecentSearchUseCase::class, null, null),
                scope.get<RecentFlightSearches>(RecentFlightSearches::class, null, null),
            )
        }
    }

    internal object HeaderSortAndFilterViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): SortAndFiltersViewModel {
            // The header param is the only caller-supplied value and must be at index 0.
            val flightPlpHeaderSortAndFilterParamProvide = parametersHolder.elementAt<FlightPlpHeaderSortAndFilterParam>(0, FlightPlpHeaderSortAndFilterParam::class)
            val application = scope.get<Application>(Application::class, null, null)
            val getAvailableSummaryUseCase = scope.get<GetAvailableSummaryUseCase>(GetAvailableSummaryUseCase::class, null, null)
            // The constructor takes the use case first, then the param, then the application. That
            // order differs from the order of the local lookups above, which run top to bottom.
            return SortAndFiltersViewModel(
                getAvailableSummaryUseCase,
                flightPlpHeaderSortAndFilterParamProvide,
                application,
            )
        }
    }

    internal object OriginDestinationViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): FlightSearchViewModel {
            // The caller must pass a SearchFlightOriginAndDestinationParam at index 0.
            val searchFlightOriginAndDestinationParamProvide = parametersHolder.elementAt<SearchFlightOriginAndDestinationParam>(0, SearchFlightOriginAndDestinationParam::class)
            val application = scope.androidApplication()
            val getPopularDestinationsUseCase = scope.get<GetPopularDestinationsUseCase>(GetPopularDestinationsUseCase::class, null, null)
            val getAirportsUseCase = scope.get<GetAirportsUseCase>(GetAirportsUseCase::class, null, null)
            val getDestinationsUseCase = scope.get<GetDestinationsUseCase>(GetDestinationsUseCase::class, null, null)
            val saveAirportUseCase = scope.get<SaveAirportUseCase>(SaveAirportUseCase::class, null, null)
            val searchAirportsUseCase = scope.get<SearchAirportsUseCase>(SearchAirportsUseCase::class, null, null)
            // The use cases are passed in a different order than they were resolved. Each has a
            // distinct type, so passing two of them in swapped positions would fail to compile.
            return FlightSearchViewModel(
                application,
                getDestinationsUseCase,
                getPopularDestinationsUseCase,
                searchAirportsUseCase,
                saveAirportUseCase,
                getAirportsUseCase,
                searchFlightOriginAndDestinationParamProvide,
            )
        }
    }

    internal object SearchViewModelFactory {
        /**
         * Takes no caller parameters. Both this factory and FlightResultsViewModelFactory resolve
         * RecentFlightSearches from the scope; whether they receive the same instance depends on
         * how that type is defined elsewhere.
         */
        fun create(scope: Scope, parametersHolder: ParametersHolder): RecentSearchViewModel =
            RecentSearchViewModel(scope.androidApplication(), scope.get<RecentFlightSearches>(RecentFlightSearches::class, null, null))
    }

    internal object SortAndFiltersViewModelFactory {
        fun create(scope: Scope, parametersHolder: ParametersHolder): FlightSortAndFiltersViewModel {
            // The caller must pass a FlightSortAndFiltersParam at index 0. It goes to the view
            // model along with the application.
            val flightSortAndFiltersParamProvide = parametersHolder.elementAt<FlightSortAndFiltersParam>(0, FlightSortAndFiltersParam::class)
            return FlightSortAndFiltersViewModel(scope.androidApplication(), flightSortAndFiltersParamProvide)
        }
    }
}
