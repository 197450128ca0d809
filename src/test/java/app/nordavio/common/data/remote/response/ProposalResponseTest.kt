package app.nordavio.common.data.remote.response

import com.squareup.moshi.Moshi
import currency.Currency
import model.IdentificationType
import model.TripType
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProposalResponseTest {

    /**
     * Fills each localized name pair with the name and a suffixed copy, so the two sides differ.
     */
    private fun location(iata: String, name: String, city: String) =
        ProposalLocationResponse(iata, null, NameLocaleResponse(name, "$name-ar"), NameLocaleResponse(city, "$city-ar"), null)

    /**
     * The segment's two time strings differ in hour (14 and 11); the segments test reads 11 back
     * as the departure hour.
     */
    private fun segment(stats: MibeRioStatsResponse? = null) = FlightDetailResponse(
        "Y", "IA 101", "A320", location("BGW", "Baghdad Intl", "Baghdad"), location("IST", "Istanbul Airport", "Istanbul"),
        "2024-05-03 14:00", "2024-05-03 11:00", 0, false, false, 180,
        OperatingCarrierResponse(NameLocaleResponse("Iraqi Airways", "Iraqi-ar"), "logo.png", "IA"), stats
    )

    /**
     * A null baggage text gives a baggage response with no name.
     */
    private fun group(baggage: String?) = FlightGroupResponse(
        180, 0, NameLocaleResponse("Economy", "Economy-ar"), "2024-05-03T11:00:00", "2024-05-03T14:00:00", 0,
        location("BGW", "Baghdad Intl", "Baghdad"), location("IST", "Istanbul Airport", "Istanbul"),
        listOf(segment(MibeRioStatsResponse(10, "2024-04-30T08:00:00", 92.5, 4, 9, 1, 1, 0, 0, 0, 0))),
        ProposalBaggageResponse(baggage?.let { NameLocaleResponse(it, it) })
    )

    /**
     * The total is 250 with one price item: passenger type 0, 125 each, count 2.
     */
    private fun proposal(seat: Int?, groups: List<FlightGroupResponse>) = ProposalResponse(
        "provider-1", "p-1", false, seat, 360, groups,
        ProposalPriceResponse(
            250.0, listOf(PriceItemResponse(PaxResponse(0), 125.0, 2, listOf(PriceCurrencyItemResponse("USD", 125.0, 125.0, 0.0)))),
            null, null, null, true, listOf(PriceCurrencyItemResponse("usd", 250.0, 250.0, 0.0))
        ),
        null, null, listOf(PassengerRequirementsResponse("passport", "identity", true, null))
    )

    @Test
    fun aUserWithoutASubscriberNumberKeepsTheFullPhoneNumber() {
        // The JSON carries a country code but no separate subscriber number, so the full number
        // must stay whole.
        val json = """{"userId":"1","phoneNumber":"+9647701234567","phoneNumberCountryCode":"+964"}"""
        val user = Moshi.Builder().build().adapter(UserInformationResponse::class.java).fromJson(json)!!.toUserInformation()
        assertEquals("+9647701234567", user.phoneNumber.number)
    }

    @Test
    fun proposalMapsGroupsPricesAndRequirements() {
        val model = proposal(seat = 4, groups = listOf(group("20kg"), group(null))).toDomainModel()
        // Two flight groups map to a round trip.
        assertEquals(TripType.ROUND_TRIP, model.tripType)
        assertEquals(4, model.seat)
        assertFalse(model.isFullCapacity)
        // The adult count comes from the price item's count of 2.
        assertEquals(2, model.adultCount)
        assertEquals(250.0, model.getTotalPrice(Currency.USD), 0.0)
        assertEquals(125.0, model.getAdultPrice(Currency.USD), 0.0)
        // The "passport" requirement maps to PASSPORT; its true flag sets showForIraqi and its
        // null leaves showForOthers false.
        assertEquals(IdentificationType.PASSPORT, model.passengerRequirements.single().name)
        assertTrue(model.passengerRequirements.single().showForIraqi)
        assertFalse(model.passengerRequirements.single().showForOthers)
    }

    @Test
    fun segmentsTakeTheGroupBaggageAndCarrierNames() {
        val leaving = proposal(seat = 4, groups = listOf(group("20kg"))).toDomainModel().leavingFlightGroup
        assertEquals("BGW", leaving.origin)
        assertEquals("Istanbul", leaving.destinationCityName)
        val detail = leaving.flightDetails.single()
        // Each segment takes its group's baggage text as a one-item list.
        assertEquals(listOf("20kg"), detail.baggage)
        assertEquals("Iraqi Airways", detail.airlineName)
        assertEquals("IA", detail.airlineIataCode)
        assertEquals(11, detail.departureDate.hour)
        // The stats' date-time string is cut to its date.
        assertEquals(LocalDate(2024, 4, 30), detail.mibeRioStats!!.lastModifiedDateTime)
        // Baggage that is only blank gives an empty list.
        assertTrue(proposal(seat = 4, groups = listOf(group(" "))).toDomainModel()
            .leavingFlightGroup.flightDetails.single().baggage.isEmpty())
    }

    @Test
    fun onlyAZeroSeatCountMeansFullCapacity() {
        // Only a seat count of 0 means full capacity; an unknown count does not.
        assertTrue(proposal(seat = 0, groups = listOf(group(null))).toDomainModel().isFullCapacity)
        val unknownSeats = proposal(seat = null, groups = listOf(group(null))).toDomainModel()
        assertFalse(unknownSeats.isFullCapacity)
        // A single group maps to a one-way trip.
        assertEquals(TripType.ONE_WAY, unknownSeats.tripType)
    }
}
