/*
 * Declares a Koin module with view model definitions for hotel search, traveller count and hotel
 * info screens, plus a ModuleProvider binding. Each view model receives the Application from
 * androidApplication(). Most also receive runtime values that callers pass as parameters when they
 * request the view model.
 */
package di.modules

import app.nordavio.di.ModuleProvider
import app.nordavio.hotel_common.presentation.ui.viewmodel.ExpirationDialogViewModel as CardViewModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel.BelteTiaParam
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import app.nordavio.hotel_search.HotelSearchViewModel
import app.nordavio.hotel_search.HotelTravelersViewModel
import hotel.areas.viewmodel.HotelAreasViewModel
import hotel.facilities.viewmodel.HotelFacilitiesViewModel
import hotel.funnel.access.PdpParamSaver
import beltetia.BelteTiaViewModel
import quarovel.QuaroVelViewModel
import hotel_search.SearchMode
import hotel_search.SearchOrigin
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {


    // The parameters are destructured by position, so callers must pass the search mode, the
    // origin and the search parameter in this order; the last two may be null.
    viewModel { (searchMode: SearchMode, searchOrigin: SearchOrigin?, hotelSearchParam: HotelSearchParam?) ->
        HotelSearchViewModel(
            context = androidApplication(),
            searchMode = searchMode,
            origin = searchOrigin,
            searchParam = hotelSearchParam,
            setHotelFunnelPlpToPdpDataStorageUseCase = get<PdpParamSaver>()
        )
    }

    viewModel { (travelersCount: HotelTravelersCount) ->
        HotelTravelersViewModel(
            context = androidApplication(),
            options = travelersCount
        )
    }

    viewModel { (param: QuaroVelParam) ->
        QuaroVelViewModel(
            context = androidApplication(),
            policies = param
        )
    }

    viewModel { (param: HotelAreasParam) ->
        HotelAreasViewModel(
            context = androidApplication(),
            param = param
        )
    }

    viewModel { (param: HotelFacilitiesParam) ->
        HotelFacilitiesViewModel(
            context = androidApplication(),
            param = param
        )
    }

    viewModel { (param: BelteTiaParam) ->
        BelteTiaViewModel(
            context = androidApplication(),
            param = param
        )
    }

    // This view model is built without injected parameters.
    viewModel {
        CardViewModel()
    }

    // A factory creates a new AppModuleProvider on each lookup, and bind also makes it resolvable
    // as ModuleProvider.
    factory {
        AppModuleProvider(androidApplication())
    } bind ModuleProvider::class
}
