/*
 * Registers the Koin definitions for the SelbeVan data layer: one Retrofit-generated service and
 * one repository built on top of it. Each definition points to a private object's create function,
 * which takes its dependencies from the Koin scope, so asking for the repository first creates the
 * service.
 */
package lorridor

import app.nordavio.fendaro.data.remote.service.SelbeVanRetrofitService
import app.hotel.pdp.SelbeVanDataSource
import repository2.SelbeVanRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import retrofit2.Retrofit

// SelbeVanRetrofitService
private object SelbeVanServiceDefinition {
    fun create(scope: Scope, parameterHolder: ParametersHolder): SelbeVanRetrofitService {
        // Resolution fails at this point unless a Retrofit instance is registered in the same Koin
        // container.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(SelbeVanRetrofitService::class.java)
    }
}

// SelbeVanRepository
private object SelbeVanRepositoryDefinition {
    /**
     * The repository receives the same single service instance that every other consumer gets.
     */
    fun create(scope: Scope, parameterHolder: ParametersHolder): SelbeVanRepositoryImpl {
        return SelbeVanRepositoryImpl(scope.get<SelbeVanRetrofitService>())
    }
}

// Фичадагы колдонула турган дата соурстар
internal fun Module.defineModule() {
    single<SelbeVanRetrofitService>(
        definition = SelbeVanServiceDefinition::create,
    )

    // bind also registers the same single under SelbeVanDataSource, so both types resolve to one
    // repository instance.
    single<SelbeVanRepositoryImpl>(
        definition = SelbeVanRepositoryDefinition::create,
    ) bind SelbeVanDataSource::class
}
