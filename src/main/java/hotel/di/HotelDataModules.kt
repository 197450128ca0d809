package hotel.di

import android.content.SharedPreferences
import app.nordavio.hotel_common.data.remote.service.HotelSearchRetrofitService
import app.nordavio.hotel_plp.data.remote.service.HotelAvailableRetrofitService
import local.DestinationDao
import org.koin.dsl.bind
import org.koin.dsl.module
import data.repository.HotelAvailableRepositoryImpl
import data.repository.SharedPreferencesAnimationStore
import plpdomain.AnimationStore
import plpdomain.HotelAvailableRepository
import retrofit2.Retrofit
import E5.HotelDestinationRepository
import searchdomain.DestinationRepository

val hotelDataModule =
    module {

        // Bind also exposes this single as DestinationRepository, so both types resolve to one
        // shared instance.
        single {
            HotelDestinationRepository(
                get<HotelSearchRetrofitService>(),
                get<DestinationDao>(),
            )
        } bind DestinationRepository::class

        single<HotelAvailableRetrofitService> {
            // Retrofit builds the service proxy once; a Retrofit definition must be registered in
            // the loaded modules.
            get<Retrofit>().create(HotelAvailableRetrofitService::class.java)
        }
        single {
            HotelAvailableRepositoryImpl(get<HotelAvailableRetrofitService>())
        } bind HotelAvailableRepository::class

        single {
            SharedPreferencesAnimationStore(get<SharedPreferences>())
        } bind AnimationStore::class
    }
