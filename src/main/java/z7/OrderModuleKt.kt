/*
 * Registers order dependencies in a Koin module: two Retrofit service interfaces built from a
 * Retrofit instance in the container, and two repositories built on those services and exposed
 * under their repository interface types.
 */
package z7

import app.repository.order2.CashOnDeliveryRepositoryImpl
import app.repository.order2.OrderPaymentRepository
import app.repository.order.AddressRepository
import app.repository.order.OrderRepository
import app.nordavio.order.data.remote.service.CashOnDeliveryRetrofitServices
import app.nordavio.order.data.remote.service.OrderRetrofitService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

public val OrderModuleKt: Module = module {
    // Besides its own type, bind makes this singleton resolvable as OrderRepository.
    single { OrderPaymentRepository(get<OrderRetrofitService>()) } bind OrderRepository::class
    single { CashOnDeliveryRepositoryImpl(get<CashOnDeliveryRetrofitServices>()) } bind AddressRepository::class
    // Koin resolves get() only when a definition is first requested, so the repositories above can
    // depend on services declared after them.
    single { get<Retrofit>().create(OrderRetrofitService::class.java) }
    single { get<Retrofit>().create(CashOnDeliveryRetrofitServices::class.java) }
}
