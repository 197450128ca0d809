package di4

import app.nordavio.passengers.data.remote.service.PassengerRetrofitService
import passenger.repository.PassengerRepositoryImpl
import app.repository.passenger.PassengerRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val passengerModule: Module = module {
    // Singleton repository definition, also bound to its interface type
    single { PassengerRepositoryImpl(get<PassengerRetrofitService>()) } bind PassengerRepository::class

    // Singleton service definition created from the shared Retrofit instance
    single { get<Retrofit>().create(PassengerRetrofitService::class.java) }
}
