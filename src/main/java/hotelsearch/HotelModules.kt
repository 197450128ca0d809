package hotelsearch

import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import destinationsearch.DestinationSearchViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import search_result.SearchResultViewModel

abstract class HotelModules {

    companion object {
        val module = module {

            // The destructured model must be supplied through parametersOf when injecting; the
            // three get() calls come from the Koin graph.
            viewModel { (model: DestinationSearchDomainModel) ->
                DestinationSearchViewModel(
                    androidApplication(),
                    get(),
                    get(),
                    get(),
                    model
                )
            }

            viewModel { SearchHostViewModel(androidApplication()) }


            // The search param is positional and must be passed with parametersOf; resolution
            // fails without it.
            viewModel { (param: HotelSearchParam) ->
                SearchResultViewModel(
                    androidApplication(), param, get(), get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }

        }
    }
}
