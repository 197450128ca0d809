/*
 * Supplies an Android Context on demand by resolving it from the given component's Koin container,
 * optionally narrowed by a qualifier and parameters.
 */
package guestcount

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GuestCountContextProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> Context {

    override fun invoke(): Context {
        return koinComponent.getKoin().get<Context>(qualifier, parameters)
    }
}
