package recentsearch

import account.GetUserInformationUseCase
import account.MiniappSettings
import android.app.Application
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import appcontext.ContextProvider
import app.usecase.AddUserStepUseCase
import commonusecase.GetCurrencyUseCase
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

val flightPlpModule: Ug.a_2 = Zg.b_2.b(false, FlightPlpModuleDefinition::invoke, 1, null)

internal object `FlightPlpModuleDefinition` {
    // Every entry is registered as a factory definition in the root scope.
    operator fun invoke(module: Ug.a_2) {
        val kind = Qg.d_2.Factory
        val recentSearchQualifier = Xg.c_2.e.a()
        val recentSearchDefinition = Qg.a_2(recentSearchQualifier, RecentSearchViewModel::class, null, SearchViewModelFactory::create, kind, emptyList())
        val recentSearchFactory = Sg.a_2(recentSearchDefinition)
        module.f(recentSearchFactory)
        Qg.e_2(module, recentSearchFactory)
        val flightSearchQualifier = Xg.c_2.e.a()
        val flightSearchDefinition = Qg.a_2(flightSearchQualifier, FlightSearchViewModel2::class, null, FlightResultsViewModelFactory::create, kind, emptyList())
        val flightSearchFactory = Sg.a_2(flightSearchDefinition)
        module.f(flightSearchFactory)
        Qg.e_2(module, flightSearchFactory)
        val searchResultQualifier = Xg.c_2.e.a()
        val searchResultDefinition = Qg.a_2(searchResultQualifier, FlightSearchResultViewModel::class, null, FlightListViewModelFactory::create, kind, emptyList())
        val searchResultFactory = Sg.a_2(searchResultDefinition)
        module.f(searchResultFactory)
        Qg.e_2(module, searchResultFactory)
        val passengerQualifier = Xg.c_2.e.a()
        val passengerDefinition = Qg.a_2(passengerQualifier, PassengerViewModel::class, null, FlightFilterViewModelFactory::create, kind, emptyList())
        val passengerFactory = Sg.a_2(passengerDefinition)
        module.f(passengerFactory)
        Qg.e_2(module, passengerFactory)
        val originDestinationQualifier = Xg.c_2.e.a()
        val originDestinationDefinition = Qg.a_2(originDestinationQualifier, FlightSearchViewModel::class, null, OriginDestinationViewModelFactory::create, kind, emptyList())
        val originDestinationFactory = Sg.a_2(originDestinationDefinition)
        module.f(originDestinationFactory)
        Qg.e_2(module, originDestinationFactory)
        val travelersCounterQualifier = Xg.c_2.e.a()
        val travelersCounterDefinition = Qg.a_2(travelersCounterQualifier, TravelersCounterViewModel::class, null, FlightOptionsViewModelFactory::create, kind, emptyList())
        val travelersCounterFactory = Sg.a_2(travelersCounterDefinition)
        module.f(travelersCounterFactory)
        Qg.e_2(module, travelersCounterFactory)
        val sortAndFiltersQualifier = Xg.c_2.e.a()
        val sortAndFiltersDefinition = Qg.a_2(sortAndFiltersQualifier, FlightSortAndFiltersViewModel::class, null, SortAndFiltersViewModelFactory::create, kind, emptyList())
        val sortAndFiltersFactory = Sg.a_2(sortAndFiltersDefinition)
        module.f(sortAndFiltersFactory)
        Qg.e_2(module, sortAndFiltersFactory)
        val headerSortAndFilterQualifier = Xg.c_2.e.a()
        val headerSortAndFilterDefinition = Qg.a_2(headerSortAndFilterQualifier, SortAndFiltersViewModel::class, null, HeaderSortAndFilterViewModelFactory::create, kind, emptyList())
        val headerSortAndFilterFactory = Sg.a_2(headerSortAndFilterDefinition)
        module.f(headerSortAndFilterFactory)
        Qg.e_2(module, headerSortAndFilterFactory)
        val resourcesQualifier = Xg.c_2.e.a()
        val resourcesDefinition = Qg.a_2(resourcesQualifier, HotelSearchResources::class, null, FlightPlpRepositoryFactory::create, kind, emptyList())
        val resourcesFactory = Sg.a_2(resourcesDefinition)
        module.f(resourcesFactory)
        Qg.e_2(module, resourcesFactory)
        val contextHolderQualifier = Xg.c_2.e.a()
        // This is the only registration that also binds a second type, so ContextHolder can be
        // requested either directly or as ContextProvider.
        val contextHolderDefinition = Qg.a_2(contextHolderQualifier, ContextHolder::class, null, ApplicationComponentFactory::create, kind, emptyList())
        val contextHolderFactory = Sg.a_2(contextHolderDefinition)
        module.f(contextHolderFactory)
        // The context holder is also resolvable through its ContextProvider interface.
        Zg.a_2.a(Qg.e_2(module, contextHolderFactory), ContextProvider::class)
    }

    internal object ApplicationComponentFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): ContextHolder =
            ContextHolder(Ig.b_2.a(scope))
    }

    // This factory builds PassengerViewModel and takes no caller parameters, so the holder is
    // ignored.
    internal object FlightFilterViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): PassengerViewModel =
            PassengerViewModel(Ig.b_2.a(scope))
    }

    internal object FlightListViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): FlightSearchResultViewModel {
            // The flight search param is the only value taken from the caller here, at position 0;
            // every other constructor argument is resolved from the scope.
            val flightSearchParamProvide = parametersHolder.a<FlightSearchParam>(0, FlightSearchParam::class)
            // The caller's param goes in fifth, between OrderTimer and GetAvailableOptionsUseCase;
            // the surrounding arguments are distinct types, so keep each one matched to its
            // constructor slot when the constructor changes.
            return FlightSearchResultViewModel(
                Ig.b_2.a(scope),
                scope.b<SearchResultsUseCase>(SearchResultsUseCase::class, null, null),
                scope.b<GetCurrencyUseCase>(GetCurrencyUseCase::class, null, null),
                scope.b<OrderTimer>(OrderTimer::class, null, null),
                flightSearchParamProvide,
                scope.b<GetAvailableOptionsUseCase>(GetAvailableOptionsUseCase::class, null, null),
                scope.b<GetSettingsUseCase>(GetSettingsUseCase::class, null, null),
                scope.b<SetAndGetUseCase>(SetAndGetUseCase::class, null, null),
                scope.b<AddUserStepUseCase>(AddUserStepUseCase::class, null, null),
                scope.b<GetUserInformationUseCase>(GetUserInformationUseCase::class, null, null),
                scope.b<MiniappSettings>(MiniappSettings::class, null, null),
            )
        }
    }

    // This factory builds TravelersCounterViewModel from a FlightOptionsParam that the caller
    // passes at position 0.
    internal object FlightOptionsViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): TravelersCounterViewModel {
            val flightOptionsParamProvide = parametersHolder.a<FlightOptionsParam>(0, FlightOptionsParam::class)
            return TravelersCounterViewModel(Ig.b_2.a(scope), flightOptionsParamProvide)
        }
    }

    // This factory builds HotelSearchResources from the Application in the scope; it takes no
    // caller parameters.
    internal object FlightPlpRepositoryFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): HotelSearchResources =
            HotelSearchResources(scope.b<Application>(Application::class, null, null))
    }

    internal object FlightResultsViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): FlightSearchViewModel2 {
            // Parameters supplied at the call site are taken by position, so callers must pass the
            // search mode first and the flight search param second; swapping them fails the class
            // check at one index or the other.
            val searchModeProvide = parametersHolder.a<FlightSearchViewModel2.SearchMode>(0, FlightSearchViewModel2.SearchMode::class)
            val flightSearchParamProvide = parametersHolder.a<FlightSearchParam>(1, FlightSearchParam::class)
            return FlightSearchViewModel2(
                Ig.b_2.a(scope),
                searchModeProvide,
                flightSearchParamProvide,
                scope.b<FlightSearchUrlBuilder>(FlightSearchUrlBuilder::class, null, null),
                scope.b<SaveRecentSearchUseCase>(SaveRecentSearchUseCase::class, null, null),
                scope.b<RecentFlightSearches>(RecentFlightSearches::class, null, null),
            )
        }
    }

    // This factory builds SortAndFiltersViewModel, not FlightSortAndFiltersViewModel, despite the
    // similar names.
    internal object HeaderSortAndFilterViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): SortAndFiltersViewModel {
            val flightPlpHeaderSortAndFilterParamProvide = parametersHolder.a<FlightPlpHeaderSortAndFilterParam>(0, FlightPlpHeaderSortAndFilterParam::class)
            val application = scope.b<Application>(Application::class, null, null)
            val getAvailableSummaryUseCase = scope.b<GetAvailableSummaryUseCase>(GetAvailableSummaryUseCase::class, null, null)
            // Unlike the other view models here, the Application resolved from the scope goes
            // last, and the caller's header param sits in the middle.
            return SortAndFiltersViewModel(
                getAvailableSummaryUseCase,
                flightPlpHeaderSortAndFilterParamProvide,
                application,
            )
        }
    }

    internal object OriginDestinationViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): FlightSearchViewModel {
            // Position 0 must hold a SearchFlightOriginAndDestinationParam; this is the only
            // caller-supplied value.
            val searchFlightOriginAndDestinationParamProvide = parametersHolder.a<SearchFlightOriginAndDestinationParam>(0, SearchFlightOriginAndDestinationParam::class)
            val application = Ig.b_2.a(scope)
            val getPopularDestinationsUseCase = scope.b<GetPopularDestinationsUseCase>(GetPopularDestinationsUseCase::class, null, null)
            val getAirportsUseCase = scope.b<GetAirportsUseCase>(GetAirportsUseCase::class, null, null)
            val getDestinationsUseCase = scope.b<GetDestinationsUseCase>(GetDestinationsUseCase::class, null, null)
            val saveAirportUseCase = scope.b<SaveAirportUseCase>(SaveAirportUseCase::class, null, null)
            val searchAirportsUseCase = scope.b<SearchAirportsUseCase>(SearchAirportsUseCase::class, null, null)
            // The locals are resolved in one order but passed in the constructor's order; editing
            // either list means re-checking the other by type, since several use cases could be
            // swapped silently if they shared a type.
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

    // Takes no caller parameters; RecentFlightSearches is resolved from the scope, the same type
    // FlightSearchViewModel2 receives.
    internal object SearchViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): RecentSearchViewModel =
            RecentSearchViewModel(Ig.b_2.a(scope), scope.b<RecentFlightSearches>(RecentFlightSearches::class, null, null))
    }

    // This factory builds FlightSortAndFiltersViewModel and is the one registered for that class;
    // the header variant, SortAndFiltersViewModel, comes from HeaderSortAndFilterViewModelFactory.
    internal object SortAndFiltersViewModelFactory {
        fun create(scope: Yg.a_2, parametersHolder: Vg.a_2): FlightSortAndFiltersViewModel {
            val flightSortAndFiltersParamProvide = parametersHolder.a<FlightSortAndFiltersParam>(0, FlightSortAndFiltersParam::class)
            return FlightSortAndFiltersViewModel(Ig.b_2.a(scope), flightSortAndFiltersParamProvide)
        }
    }
}
