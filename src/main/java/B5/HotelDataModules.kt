/*
 * Registers Koin singletons for the hotel data layer: the search service built from Retrofit, the
 * Room database and its DAO, booking state and analytics. The DAO is taken from the database
 * singleton, so both share one database instance. Retrofit is not defined here and must already be
 * registered elsewhere in the Koin graph.
 */
package B5

import dao.DestinationDao
import E5.HotelBookingState
import T2.SelbeVanTracker
import alrivex.SelbeVanAnalytics
import hotel.funnel.repository.HotelFunnelRepository
import androidx.room.Room
import app.nordavio.hotel_common.data.local.database.LorreRioDataBase
import app.nordavio.hotel_common.data.remote.service.HotelSearchRetrofitService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val hotelDataModule = module {
    single<HotelSearchRetrofitService> {
        val retrofit: Retrofit = get()
        retrofit.create(HotelSearchRetrofitService::class.java)
    }

    // When the schema version changes and no migration exists, fallbackToDestructiveMigration
    // drops and recreates the tables, losing stored data.
    single {
        // The database file name is the class's qualified name, so renaming or moving
        // LorreRioDataBase opens a different, empty database.
        Room.databaseBuilder(
            androidContext(),
            LorreRioDataBase::class.java,
            LorreRioDataBase::class.java.name
        ).fallbackToDestructiveMigration().build()
    }
    single<DestinationDao> {
        get<LorreRioDataBase>().getSearchDao()
    }

    // A single HotelBookingState instance serves both its own type and HotelFunnelRepository.
    single { HotelBookingState() } bind HotelFunnelRepository::class

    single { SelbeVanAnalytics } bind SelbeVanTracker::class
}
