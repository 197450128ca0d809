/*
 * Screen states for my trips: idle, titled, or holding one trip item.
 */
package mytrips.state

import app.nordavio.common.domain.model.MyTripsItemDomainModel

sealed class MyTripsState {

    object IdleState : MyTripsState()

    class TitledState(private val title: String) : MyTripsState()

    class DataState(val data: MyTripsItemDomainModel) : MyTripsState()

}
