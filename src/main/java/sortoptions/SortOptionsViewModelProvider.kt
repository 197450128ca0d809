/*
 * Resolves the search result view model through Koin for a fragment. It stores the model in
 * whichever ViewModelStoreOwner the supplied function returns, so that owner decides how long the
 * model lives and who shares it.
 */
package sortoptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import searchresult.SearchResultViewModel

class SortOptionsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> SearchResultViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchResultViewModel {
        // The owner is asked for only now, at resolution time, so a lazy caller can put this off
        // until the fragment is attached.
        val viewModelStore = storeOwner.invoke().viewModelStore
        return resolveViewModel(
            SearchResultViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
