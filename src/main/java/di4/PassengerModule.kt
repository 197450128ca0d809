package di4

import Qg.e_2
import Xg.c_2
import Zg.b_2
import app.nordavio.passengers.data.remote.service.PassengerRetrofitService
import passenger.repository.PassengerRepositoryImpl
import app.repository.passenger.PassengerRepository
import vh.L_2

val passengerModule: Ug.a_2 = b_2.b(false, { module: Ug.a_2 ->
    val scopeRegistry = c_2.e

    // Singleton repository definition, also bound to its interface type
    val repositoryDefinition = Qg.a_2(
        scopeRegistry.a(),
        PassengerRepositoryImpl::class,
        null,
        { scope: Yg.a_2, _: Vg.a_2 ->
            PassengerRepositoryImpl(scope.b(PassengerRetrofitService::class, null, null))
        },
        Qg.d_2.Singleton,
        emptyList(),
    )
    val repositoryFactory = Sg.d_2(repositoryDefinition)
    module.f(repositoryFactory)
    if (module.e()) {
        module.g(repositoryFactory)
    }
    Zg.a_2.a(e_2(module, repositoryFactory), PassengerRepository::class)

    // Singleton service definition created from the shared L_2 instance
    val serviceDefinition = Qg.a_2(
        scopeRegistry.a(),
        PassengerRetrofitService::class,
        null,
        { scope: Yg.a_2, _: Vg.a_2 ->
            scope.b<L_2>(L_2::class, null, null).b(PassengerRetrofitService::class.java)
        },
        Qg.d_2.Singleton,
        emptyList(),
    )
    val serviceFactory = Sg.d_2(serviceDefinition)
    module.f(serviceFactory)
    if (module.e()) {
        module.g(serviceFactory)
    }
    e_2(module, serviceFactory)
}, 1, null)
