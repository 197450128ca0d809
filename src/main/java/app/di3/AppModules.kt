/*
 * Registers the SelbeVan classes with Koin, and each one gets its single constructor argument
 * through get().
 */
package app.di3

import hotel.pdp.SelbeVanDetailFetcher
import hotel.pdp.SelbeVanDetailGetter
import hotel.pdp.SelbeVanDetailSaver
import hotel.pdp.SelbeVanPoller
import hotel.pdp.SelbeVanSessionIdFetcher
import org.koin.dsl.module

object AppModules {
  val module = module {
    single { SelbeVanDetailFetcher(get()) }
    single { SelbeVanSessionIdFetcher(get()) }
    single { SelbeVanPoller(get()) }
    // As a factory, this gives a new instance on every injection, unlike the three singletons
    // above.
    factory { SelbeVanDetailSaver(get()) }
    factory { SelbeVanDetailGetter(get()) }
  }
}
