/*
 * Holds a modal's text: its title, its description and its button title.
 */
package app.flight.domain

data class FlightAvailableOptionsModalDomainModel(
    val title : String,
    val desc : String,
    val buttonTitle : String
)
