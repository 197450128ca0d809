/*
 * UI states holding either a title string or a hotel trip order.
 */
package mytrips2

import trips.domain.model.HotelMyTripsOrderDomainModel

sealed class UiState {
    class Title(private val title: String) : UiState()
    class Content(private val data: HotelMyTripsOrderDomainModel) : UiState()
}
