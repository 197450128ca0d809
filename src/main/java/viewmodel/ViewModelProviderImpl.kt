/*
 * Returns the view model held in the store under a key, or builds and stores a new one through the
 * factory.
 */
package viewmodel

import C1.f_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: viewmodel.CreationExtras
) {
    fun <VM : ViewModel> getViewModel(
        modelClass: KClass<VM>,
        key: String = f_2.a.b(modelClass)
    ): VM {

        val viewModel = store.get(key)


        // A missing entry fails isInstance, so null goes on to creation. An entry of another class
        // under the same key is overwritten below.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Gives the factory a chance to act on an instance that is being reused.
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as VM
        }


        // A copy is used so the caller's extras never receive the key.
        val mutableExtras = viewmodel.MutableExtras(extras)
        mutableExtras.set(f_2.a_2.a, key)

        val viewModelResult = viewmodel.ViewModelCreator.createViewModel(factory, modelClass, mutableExtras)

        // Caches the result so the next call with this key returns the same instance.
        store.put(key, viewModelResult)
        return viewModelResult

    }
}
