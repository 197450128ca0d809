package app.booking.model

/**
 * The private constructor limits the sources to these objects, e.g. SelbeVan reports "fendaro".
 */
sealed class ScreenSource private constructor(val screenName: String) {
    object Home : ScreenSource("home")
    object Pdp : ScreenSource("pdp")
    object Plp : ScreenSource("plp")
    object HotelHome : ScreenSource("hotel_home")
    object SelbeVan : ScreenSource("fendaro")
    object LorreRio : ScreenSource("hotel_plp")

}
