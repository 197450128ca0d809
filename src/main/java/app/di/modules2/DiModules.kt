package app.di.modules2

import app.usecase.GetCurrencyUseCase
import app.usecase.GetLanguageCodeUseCase
import flightsearch.url.FlightSearchUrlBuilder
import org.koin.dsl.module
import recentsearch2.FlightSearchParamCodec
import recentsearch2.RecentFlightSearches
import recentsearch2.SaveRecentSearchUseCase
import app.nordavio.usecase.GetAirportsUseCase
import app.nordavio.usecase.GetAvailableOptionsUseCase
import app.nordavio.usecase.GetAvailableSummaryUseCase
import app.nordavio.usecase.GetDestinationsUseCase
import app.nordavio.usecase.GetPopularDestinationsUseCase
import app.nordavio.usecase.RepositoryHolder
import app.nordavio.usecase.SaveAirportUseCase
import app.nordavio.usecase.SearchAirportsUseCase
import app.nordavio.usecase.SearchResultsUseCase
import app.nordavio.usecase.SetAndGetUseCase
import w4.AvailableRepository
import w4.RecentSearchRepository
import w4.SettingsRepository
import w4.TravelRepository

/**
 * Koin resolves each get() only when an instance is first requested, so the order of these lines
 * does not matter. The currency, language and repository types must be declared in another loaded
 * module, or lookup fails.
 */
val module = module {

    single { SetAndGetUseCase(get<SettingsRepository>()) }
    single { GetDestinationsUseCase(get<TravelRepository>()) }
    single { GetPopularDestinationsUseCase(get<TravelRepository>()) }
    single { SearchAirportsUseCase(get<TravelRepository>()) }

    single { SaveAirportUseCase(get<TravelRepository>()) }
    single { RepositoryHolder(get<TravelRepository>()) }

    single { GetAirportsUseCase(get<TravelRepository>(), get<GetCurrencyUseCase>()) }

    single { SearchResultsUseCase(get<AvailableRepository>()) }
    single { GetAvailableOptionsUseCase(get<AvailableRepository>()) }
    single { GetAvailableSummaryUseCase(get<AvailableRepository>()) }

    // Factories build a new object on every request, so the two recent-search classes below each
    // get their own FlightSearchParamCodec.
    factory { FlightSearchUrlBuilder(get<GetCurrencyUseCase>(), get<GetLanguageCodeUseCase>()) }
    factory { FlightSearchParamCodec() }
    factory { SaveRecentSearchUseCase(get<RecentSearchRepository>(), get<FlightSearchParamCodec>()) }
    factory { RecentFlightSearches(get<RecentSearchRepository>(), get<FlightSearchParamCodec>()) }

}
