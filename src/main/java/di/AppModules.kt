package di

import app.di.appModule as homeDataModule
import app.di.modules.module as screenModule
import app.di.modules2.module as recentSearchModule
import app.di2.module as captchaModule
import app.di3.AppModules as SelbeVanFetchModules
import app.flightsearch.di.flightSearchModule
import app.funnel.funnelModule
import app.nordavio.di.diModule
import app.nordavio.di2.appModule as commonUiModule
import app.nordavio.di3.zallaNixModule
import app.nordavio.di4.viewModelModule
import app.nordavio.home.di.mainModule
import app.nordavio.viewmodel.ViewModelModule
import app.usecase.useCaseModule
import auth.di.getAuthModule
import B5.hotelDataModule
import di.modules.appModule as hotelSearchModule
import di3.commonModule
import di4.passengerModule
import di5.orderModule
import org.koin.core.module.Module
import recentsearch.flightPlpModule
import z7.OrderModuleKt
import zensatia.ZensaTia
import app.common.observable.getModule as observableModule
import hotel.di.hotelDataModule as hotelResultsModule
import hotelsearch.HotelModules
import lorridor.getSelbeVanModule
import n8.IxveVo as otpCaptchaModule
import otp.di.ixveVo as otpMethodModule
import valnevio.getOrderDetailModule

/**
 * Every Koin module the app loads at start (MainApplication). A later module's definition of the
 * same type replaces an earlier one.
 */
fun appModules(): List<Module> = listOf(
    sdkModule,
    commonModule,
    useCaseModule,
    diModule,
    commonUiModule,
    zallaNixModule,
    viewModelModule,
    captchaModule,
    otpCaptchaModule,
    otpMethodModule,
    getAuthModule(),
    ZensaTia,
    observableModule(),
    mainModule,
    ViewModelModule.module,
    homeDataModule,
    screenModule,
    appModule,
    passengerModule,
    hotelDataModule,
    hotelResultsModule,
    hotelSearchModule,
    getSelbeVanModule,
    SelbeVanFetchModules.module,
    HotelModules.module,
    flightSearchModule,
    flightPlpModule,
    recentSearchModule,
    funnelModule,
    orderModule,
    OrderModuleKt,
    getOrderDetailModule,
)
