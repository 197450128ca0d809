/*
 * Registers the flight search dependencies in a Koin module, with each repository also bound to
 * its data-source or repository interface. The Retrofit service and both Room databases are built
 * once, and each DAO is taken from its database's singleton. Koin resolves the `get()` calls by
 * type when an instance is first requested, so the order of declarations here does not matter.
 */
package app.flightsearch.di

import androidx.room.Room
import app.search2.AirportRepository
import app.search2.FlightSearchRepository
import app.search2.PlpAnimationPrefs
import app.search2.RecentSearchRepositoryImpl
import app.nordavio.flight_plp.data.local.database.FlightSearchModuleDataBase
import app.nordavio.flight_plp.data.local.recent_search.database.RecentSearchDatabase
import app.nordavio.flight_plp.data.remote.service.SearchRetrofitService
import datasource.AirportDataSource
import datasource.FlightSearchDataSource
import datasource.PlpAnimationStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import recentsearchdata.RecentSearchRepository
import retrofit2.Retrofit
import app.fare.FareRuleRepository
import zallanix.ZallaNixRepository
import storage.ManagePriceCalendarDataStorageUseCase

val flightSearchModule = module {
    // `bind` makes this single instance resolvable both as `FlightSearchRepository` and as
    // `FlightSearchDataSource`.
    single { FlightSearchRepository(get()) } bind FlightSearchDataSource::class
    single { PlpAnimationPrefs(get()) } bind PlpAnimationStore::class
    single { AirportRepository(get(), get()) } bind AirportDataSource::class
    single { get<Retrofit>().create(SearchRetrofitService::class.java) }
    single {
        // The database file is named after the class's fully qualified name, and on a schema
        // version change with no migration Room drops and recreates the tables, losing stored
        // searches.
        Room.databaseBuilder(
            androidContext(),
            FlightSearchModuleDataBase::class.java,
            FlightSearchModuleDataBase::class.java.name
        ).fallbackToDestructiveMigration().build()
    }
    single { get<FlightSearchModuleDataBase>().getSearchDao() }
    single {
        Room.databaseBuilder(
            androidContext(),
            RecentSearchDatabase::class.java,
            RecentSearchDatabase::class.java.name
        ).fallbackToDestructiveMigration().build()
    }
    single { get<RecentSearchDatabase>().getRecentSearchDao() }
    // As a factory, this gives each injection a new repository instance.
    factory { RecentSearchRepositoryImpl(get()) } bind RecentSearchRepository::class
    single { ZallaNixRepository(get()) } bind FareRuleRepository::class
    single { ManagePriceCalendarDataStorageUseCase() }
}
