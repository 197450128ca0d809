/*
 * Registers the phone login gateway and session manager as Koin singletons, resolved by type.
 */
package galrira

import phonelogin.PhoneLoginGateway
import org.koin.core.module.Module
import org.koin.dsl.module

private val module: Module = module {
    single { PhoneLoginGateway(get()) }
    single { AuthSessionManager(get(), get(), get()) }
}

fun getModule(): Module = module
