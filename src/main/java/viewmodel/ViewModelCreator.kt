/*
 * Creates a view model through a factory and falls back to older create overloads when the factory
 * does not implement the newer ones.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelCreator {
    fun <VM : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: viewmodel.CreationExtras
    ) = try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            // The last fallback drops the extras entirely.
            factory.create(modelClass.java)
        }
    }
}
