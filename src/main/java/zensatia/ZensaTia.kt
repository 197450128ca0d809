/*
 * Registers a Koin view-model factory for SessionViewModel, with both arguments
 * container-resolved.
 */
package zensatia

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.session.SessionViewModel

val ZensaTia: Module = module {
    viewModel { SessionViewModel(get(), get()) }
}
