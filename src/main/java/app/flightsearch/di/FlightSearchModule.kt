package app.flightsearch.di

import androidx.room.Room
import app.contracts.AirportRepositoryContract
import app.contracts.FlightSearchRepositoryContract
import app.contracts.PlpAnimationPrefsContract
import app.contracts.RecentSearchRepositoryContract
import app.search2.AirportRepository
import app.search2.FlightSearchRepository
import app.search2.PlpAnimationPrefs
import app.search2.RecentSearchRepositoryImpl
import app.nordavio.flight_plp.data.local.database.FlightSearchModuleDataBase
import app.nordavio.flight_plp.data.local.recent_search.database.RecentSearchDatabase
import app.nordavio.flight_plp.data.remote.service.SearchRetrofitService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val flightSearchModule = module {
    single { FlightSearchRepository(get()) } bind FlightSearchRepositoryContract::class
    single { PlpAnimationPrefs(get()) } bind PlpAnimationPrefsContract::class
    single { AirportRepository(get(), get()) } bind AirportRepositoryContract::class
    single { get<Retrofit>().create(SearchRetrofitService::class.java) }
    single {
        // The qualified class name doubles as the database file name, keeping the two databases in
        // separate files.
        Room.databaseBuilder(
            androidContext(),
            FlightSearchModuleDataBase::class.java,
            FlightSearchModuleDataBase::class.java.name
        ).e().build()
    }
    // The DAO comes from the one shared database instance rather than a new build.
    single { get<FlightSearchModuleDataBase>().searchDao }
    single {
        Room.databaseBuilder(
            androidContext(),
            RecentSearchDatabase::class.java,
            RecentSearchDatabase::class.java.name
        ).e().build()
    }
    single { get<RecentSearchDatabase>().recentSearchDao }
    // Factory builds a new repository per injection, but all of them share the single
    // recentSearchDao.
    factory { RecentSearchRepositoryImpl(get()) } bind RecentSearchRepositoryContract::class
}
