/*
 * Builds a Koin module that wires use cases and helpers to the data sources, repositories and
 * other use cases they get from the same container. Entries declared with single are created once,
 * on first request, and then shared by every caller. Entries declared with factory give a new
 * instance on each request. Each get call runs when its entry is first created, so a type with no
 * definition in the loaded modules fails at that point, not at startup.
 */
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
import datasource.AirportDataSource
import datasource.FlightSearchDataSource
import datasource.PlpAnimationStore
import recentsearchdata.RecentSearchRepository

val module = module {

    single { SetAndGetUseCase(get<PlpAnimationStore>()) }
    single { GetDestinationsUseCase(get<AirportDataSource>()) }
    single { GetPopularDestinationsUseCase(get<AirportDataSource>()) }
    single { SearchAirportsUseCase(get<AirportDataSource>()) }

    single { SaveAirportUseCase(get<AirportDataSource>()) }
    single { RepositoryHolder(get<AirportDataSource>()) }

    single { GetAirportsUseCase(get<AirportDataSource>(), get<GetLanguageCodeUseCase>()) }

    single { SearchResultsUseCase(get<FlightSearchDataSource>()) }
    single { GetAvailableOptionsUseCase(get<FlightSearchDataSource>()) }
    single { GetAvailableSummaryUseCase(get<FlightSearchDataSource>()) }

    // These helpers are factories, so each request for a recent-search type builds its own
    // FlightSearchParamCodec instead of sharing one.
    factory { FlightSearchUrlBuilder(get<GetLanguageCodeUseCase>(), get<GetCurrencyUseCase>()) }
    factory { FlightSearchParamCodec() }
    factory { SaveRecentSearchUseCase(get<RecentSearchRepository>(), get<FlightSearchParamCodec>()) }
    factory { RecentFlightSearches(get<RecentSearchRepository>(), get<FlightSearchParamCodec>()) }

}
