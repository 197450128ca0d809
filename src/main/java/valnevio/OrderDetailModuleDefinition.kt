/*
 * Registers the trip order detail graph in Koin: a single Retrofit service, a single
 * TripOrderDetailRepository on top of it, a fetcher and a use case created per request, and two
 * view models that take runtime parameters. Every dependency is created lazily on its first get.
 */
package valnevio

import app.nordavio.trip_detail.data.remote.service.OrderDetailRetrofitService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import retrofit2.Retrofit
import flightdetails.MyTripsFlightDetailsViewModel
import order.OrderDetailFetcher
import order.OrderDetailUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import solteno.SolteNoViewModel
import app.order.OrderDataSource
import q9.TripOrderDetailRepository

// OrderDetailRetrofitService
private object OrderDetailServiceDefinition {
    /**
     * Retrofit builds the implementation at runtime from the annotations on the service interface.
     */
    fun create(scope: Scope, parameterHolder: ParametersHolder): OrderDetailRetrofitService {
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(OrderDetailRetrofitService::class.java)
    }
}

// OrderRepo
private object OrderDetailRepositoryDefinition {
    fun create(scope: Scope, parameterHolder: ParametersHolder): TripOrderDetailRepository {
        return TripOrderDetailRepository(scope.get<OrderDetailRetrofitService>())
    }
}

internal fun Module.defineModule() {
    single<OrderDetailRetrofitService>(
        definition = OrderDetailServiceDefinition::create,
    )

    // Because of bind, a request for OrderDataSource returns this same repository instance.
    single<TripOrderDetailRepository>(
        definition = OrderDetailRepositoryDefinition::create,
    ) bind OrderDataSource::class

    // A factory builds a new instance on each resolution, and get() is resolved by the type of the
    // constructor parameter.
    factory { OrderDetailFetcher(get()) }
    factory { OrderDetailUseCase(get()) }

    // The trip detail screens pass the order id (and the hotel title) as parameters.
    viewModel { (id: String) ->
        MyTripsFlightDetailsViewModel(androidApplication(), get(), get(), get(), id, get(), get(), get())
    }
    // The parameters are destructured by position, so callers must pass the order id first and the
    // title second.
    viewModel { (hotelOrderId: String, title: String) ->
        SolteNoViewModel(androidApplication(), hotelOrderId, title, get(), get(), get(), get(), get())
    }
}
