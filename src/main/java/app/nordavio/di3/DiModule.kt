/*
 * Registers a single shared ZallaNixDetailUseCase whose dependency Koin resolves.
 */
package app.nordavio.di3

import gartenex.ZallaNixDetailUseCase
import org.koin.dsl.module

val zallaNixModule = module {
    single { ZallaNixDetailUseCase(get()) }
}
