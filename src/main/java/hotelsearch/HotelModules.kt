/*
 * Declares the Koin definitions for the hotel search screens inside a companion, so the module can
 * be reached without an instance. Each get() is resolved from other Koin definitions. Each
 * destructured lambda parameter must be passed by the caller through parametersOf.
 */
package hotelsearch

import alnolix.SelbeVanViewModel
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import destinationsearch.DestinationSearchViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import searchresult.SearchResultViewModel

abstract class HotelModules {

    companion object {
        val module = module {

            // Takes the DestinationSearchDomainModel from parametersOf and passes it as the last
            // argument.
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

            // The hotel page, shared by its container, overview, gallery and rooms fragments.
            viewModel {
                SelbeVanViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get())
            }


            // The caller must supply the HotelSearchParam, which becomes the second constructor
            // argument.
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
