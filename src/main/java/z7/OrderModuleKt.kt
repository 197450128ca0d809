package z7

import C7.CashOnDeliveryRepositoryImpl
import C7.OrderPaymentRepository
import G7.AddressRepository
import G7.OrderRepository
import app.nordavio.order.data.remote.service.CashOnDeliveryRetrofitServices
import app.nordavio.order.data.remote.service.OrderRetrofitService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import vh.ServiceFactory

/**
 * Each singleton is built on first request, so the services below can be declared after the
 * repositories that use them.
 */
public val OrderModuleKt: Module = module {
    // Bound to OrderRepository as well, so one shared instance serves both types.
    single { OrderPaymentRepository(get<OrderRetrofitService>()) } bind OrderRepository::class
    single { CashOnDeliveryRepositoryImpl(get<CashOnDeliveryRetrofitServices>()) } bind AddressRepository::class
    single { get<ServiceFactory>().create(OrderRetrofitService::class.java) }
    single { get<ServiceFactory>().create(CashOnDeliveryRetrofitServices::class.java) }
}
