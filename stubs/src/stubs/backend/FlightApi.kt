/*
 * Backend stand-in, flights: airport search, popular routes, flight search with polling by session
 * key, proposals (revalidate), fare rules, result summary and the price calendar, all computed from
 * the schedule in stubs/data/flights.json. Fares move with the date and with how soon the flight is;
 * seats sold by orders are taken off what is left.
 */
package stubs.backend

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.roundToLong

class Segment(val flight: Json, val dep: LocalDateTime) {
    val no = flight.str("no")!!
    val arr: LocalDateTime = dep.plusMinutes(flight.int("min")!!.toLong())
}

class Leg(val segments: List<Segment>) {
    val dep get() = segments.first().dep
    val arr get() = segments.last().arr
    val minutes get() = Duration.between(dep, arr).toMinutes().toInt()
}

/** pax: adults, children, infants. */
class Proposal(val id: String, val legs: List<Leg>, val cabin: String, val pax: IntArray)

class FlightSession(val id: String, val traceId: String, val from: String, val to: String, val proposals: List<Proposal>) {
    var polls = 0
}

private val paxShare = doubleArrayOf(1.0, 0.75, 0.1)

fun Store.segmentFareUsd(s: Segment, cabin: String): Double? {
    val base = s.flight.num(if (cabin.equals("Business", true)) "bus" else if (cabin.equals("Economy", true) || cabin.isEmpty()) "eco" else "first")
        ?: return null
    val day = s.dep.toLocalDate()
    val soon = if (ChronoUnit.DAYS.between(LocalDate.now(), day) < 7) 0.2 else 0.0
    return (base * (1 + 0.05 * spread(s.no + day, 7) + soon)).roundToLong().toDouble()
}

/** An adult's fare for a leg; a connection is sold 10% below its two flights. */
fun Store.legFareUsd(leg: Leg, cabin: String) =
    leg.segments.sumOf { segmentFareUsd(it, cabin)!! } * (if (leg.segments.size > 1) 0.9 else 1.0)

fun Store.adultFareUsd(p: Proposal) = p.legs.sumOf { legFareUsd(it, p.cabin) }

fun Store.totalUsd(p: Proposal) = (0..2).sumOf { adultFareUsd(p) * paxShare[it] * p.pax[it] }

fun Store.seatsLeft(p: Proposal) = p.legs.flatMap { it.segments }
    .minOf { s -> s.flight.int("seats")!! - (seatsSold[seatKey(s.no, s.dep.toLocalDate(), p.cabin)] ?: 0) }

fun Store.sellSeats(p: Proposal) = p.legs.flatMap { it.segments }.forEach { s ->
    seatsSold.merge(seatKey(s.no, s.dep.toLocalDate(), p.cabin), p.pax[0] + p.pax[1], Int::plus)
}

/** Direct flights and one-stop connections (1 to 12 hours between flights) leaving on the day. */
fun Store.legOptions(from: String, to: String, day: LocalDate, cabin: String): List<Leg> {
    fun at(f: Json, d: LocalDate) = Segment(f, LocalDateTime.of(d, LocalTime.parse(f.str("dep"))))
    val direct = schedule.filter { it.str("from") == from && it.str("to") == to }.map { Leg(listOf(at(it, day))) }
    val connecting = schedule.filter { it.str("from") == from && it.str("to") != to }.flatMap { first ->
        val a = at(first, day)
        schedule.filter { it.str("from") == first.str("to") && it.str("to") == to }.mapNotNull { second ->
            listOf(day, day.plusDays(1), day.plusDays(2)).map { at(second, it) }
                .firstOrNull { Duration.between(a.arr, it.dep).toMinutes() in 60..720 }?.let { Leg(listOf(a, it)) }
        }
    }
    return (direct + connecting).filter { leg -> leg.segments.all { segmentFareUsd(it, cabin) != null } }
}

fun Store.findProposal(id: String): Proposal =
    flightSessions[id.substringBeforeLast('-')]?.proposals?.firstOrNull { it.id == id }
        ?: throw ApiError(404, "This flight is no longer available; search again", "proposalId")

fun Store.airportJson(a: Json, call: Call): Json {
    val ar = call.language == "ar"
    val country = country(a.str("country"))
    return mapOf(
        "name" to a.str(if (ar) "ar" else "en"), "displayName" to a.str(if (ar) "ar" else "en"),
        "cityDisplayName" to a.str(if (ar) "cityAr" else "city"), "iataCode" to a.str("iata"), "cityName" to a.str("city"),
        "countryDisplayName" to country?.str(if (ar) "ar" else "en"), "countryName" to country?.str("en"), "items" to emptyList<Any>(),
    )
}

fun Store.locationJson(iata: String, call: Call): Json {
    val a = airport(iata)
    return mapOf(
        "iataCode" to iata, "cityCode" to iata, "name" to call.name(a.str("en"), a.str("ar")),
        "cityName" to call.name(a.str("city"), a.str("cityAr")), "countryName" to countryName(a.str("country"), call),
    )
}

fun Store.cabinName(cabin: String, call: Call) =
    if (cabin.equals("Business", true)) call.name("Business", "درجة رجال الأعمال") else call.name("Economy", "الدرجة السياحية")

fun Store.currenciesJson(usd: Double, discountUsd: Double = 0.0) = rates.keys.map {
    mapOf("currency" to it, "totalFare" to amount(usd, it), "payable" to amount(usd - discountUsd, it), "discountAmount" to amount(discountUsd, it))
}

fun Store.proposalJson(p: Proposal, call: Call, labels: List<String> = emptyList(), discountUsd: Double = 0.0): Json {
    val adult = adultFareUsd(p)
    val airline = airlines[p.legs.first().segments.first().no.take(2)]!!
    val international = p.legs.flatMap { it.segments }.any { s -> listOf("from", "to").any { airport(s.flight.str(it)).str("country") != "IQ" } }
    val requirements = if (international) listOf(mapOf("name" to "Passport", "category" to "Identity", "showForIraqiNationality" to true, "showForOtherNationality" to true))
    else listOf(
        mapOf("name" to "IdCard", "category" to "Identity", "showForIraqiNationality" to true, "showForOtherNationality" to false),
        mapOf("name" to "Passport", "category" to "Identity", "showForIraqiNationality" to false, "showForOtherNationality" to true),
    )
    return mapOf(
        "providerName" to airline.str("en"), "proposalId" to p.id, "isCharter" to false,
        "seat" to seatsLeft(p).coerceIn(0, 9), "totalDurationInMinute" to p.legs.sumOf { it.minutes },
        "flightGroups" to p.legs.map { leg ->
            val carrier = airlines[leg.segments.first().no.take(2)]!!
            mapOf(
                "totalDurationInMinute" to leg.minutes, "numberOfStop" to leg.segments.size - 1, "cabinType" to cabinName(p.cabin, call),
                "departureDateTime" to leg.dep.iso(), "arrivalDateTime" to leg.arr.iso(),
                "totalStopInMinute" to leg.segments.zipWithNext { a, b -> Duration.between(a.arr, b.dep).toMinutes().toInt() }.sum(),
                "origin" to locationJson(leg.segments.first().flight.str("from")!!, call),
                "destination" to locationJson(leg.segments.last().flight.str("to")!!, call),
                "flightSegments" to leg.segments.mapIndexed { i, s ->
                    val operator = airlines[s.no.take(2)]!!
                    mapOf(
                        "rbd" to (if (p.cabin.equals("Business", true)) "C" else "Y"), "flightNumber" to s.no, "aircraft" to s.flight.str("aircraft"),
                        "origin" to locationJson(s.flight.str("from")!!, call), "destination" to locationJson(s.flight.str("to")!!, call),
                        "arrivalDateTime" to s.arr.spaced(), "departureDateTime" to s.dep.spaced(),
                        "stopDurationInMinute" to (leg.segments.getOrNull(i + 1)?.let { Duration.between(s.arr, it.dep).toMinutes().toInt() } ?: 0),
                        "hasAirportChange" to false, "transitVisa" to false, "durationInMinute" to s.flight.int("min"),
                        "stats" to statsJson(operator),
                        "operatingCarrier" to mapOf("carrierName" to call.name(operator.str("en"), operator.str("ar")), "logo" to "", "iataCode" to operator.str("code")),
                    )
                },
                "baggage" to mapOf("freeText" to call.name("${carrier.int("baggage")} kg", "${carrier.int("baggage")} كغ")),
            )
        },
        "prices" to mapOf(
            "totalFare" to amount(totalUsd(p), call.currency),
            "details" to (0..2).filter { p.pax[it] > 0 }.map {
                mapOf("pax" to mapOf("code" to it), "totalFare" to amount(adult * paxShare[it], call.currency), "paxQuantity" to p.pax[it], "currencies" to currenciesJson(adult * paxShare[it]))
            },
            "description" to "", "title" to (if (p.cabin.equals("Business", true)) "Business" else "Economy"),
            "message" to "${airline.int("refundPenalty")}% cancellation penalty", "isPriceAvailable" to true,
            "currencies" to currenciesJson(totalUsd(p), discountUsd),
        ),
        "fareRule" to fareRuleJson(p, call),
        "labels" to labels.map { mapOf("name" to it, "isHidden" to false) },
        "passengerRequirements" to requirements,
    )
}

fun Store.fareRuleJson(p: Proposal, call: Call) = mapOf("fareRuleConditions" to p.legs.map { leg ->
    val airline = airlines[leg.segments.first().no.take(2)]!!
    val fare = legFareUsd(leg, p.cabin)
    fun money(usd: Double) = money(usd, call.currency)
    mapOf("conditionBlocks" to listOf(
        mapOf("title" to "${leg.segments.first().flight.str("from")} - ${leg.segments.last().flight.str("to")}: cancellation", "conditions" to listOf(
            "Before departure: ${airline.int("refundPenalty")}% of the fare (${money(fare * airline.int("refundPenalty")!! / 100)}) per passenger is kept",
            "After departure: not refundable")),
        mapOf("title" to "Date change", "conditions" to listOf("Before departure: ${money(airline.num("changeFee")!!)} per passenger plus any fare difference")),
        mapOf("title" to "Baggage", "conditions" to listOf("${airline.int("baggage")} kg checked baggage and 7 kg cabin baggage per adult or child")),
    ))
})

fun Store.popularJson(call: Call, destinations: Boolean): Json {
    val routes = schedule.map { airport(it.str("from")) to airport(it.str("to")) }
    val byCity = routes.groupBy({ if (destinations) it.first.str("city")!! else it.second.str("city")!! }, { if (destinations) it.second else it.first })
    val busiest = routes.map { if (destinations) it.second else it.first }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(6).map { it.key }
    return mapOf("cities" to (byCity.entries.map { (city, list) -> city to list.distinct() } + ("default" to busiest)).map { (key, list) ->
        mapOf("origin" to key, "items" to list.map { airportJson(it, call) })
    })
}

// Segment times are read as "yyyy-MM-dd HH:mm" (FlightDetailResponse), group times as ISO.
fun LocalDateTime.spaced(): String = iso().take(16).replace('T', ' ')

fun BackendServer.flightRoutes(store: Store) {
    route("GET", "v1/shera/airport/elastic-autocomplete") { call ->
        val q = call.query["query"].orEmpty().trim()
        val found = store.airports.values.filter { a ->
            q.isEmpty() || a.str("iata").equals(q, true) ||
                listOf("en", "ar", "city", "cityAr").any { a.str(it).orEmpty().contains(q, true) } ||
                store.country(a.str("country"))?.let { c -> listOf("en", "ar").any { c.str(it).orEmpty().contains(q, true) } } == true
        }.sortedBy { if (it.str("iata").equals(q, true)) 0 else 1 }
        mapOf("items" to found.map { store.airportJson(it, call) })
    }

    route("POST", "v1/international-flight/available/search/start") { call ->
        val legs = call.json.objs("itineraries").ifEmpty { throw ApiError(400, "itineraries is required", "itineraries") }
        val cabin = call.json.str("cabinType").orEmpty()
        val pax = intArrayOf(call.json.int("adultCount") ?: 0, call.json.int("childCount") ?: 0, call.json.int("infantCount") ?: 0)
        if (pax[0] < 1) throw ApiError(400, "At least one adult must travel", "adultCount")
        if (pax[2] > pax[0]) throw ApiError(400, "Each infant must travel with an adult", "infantCount")
        if (pax[0] + pax[1] > 9) throw ApiError(400, "At most 9 seats can be booked at once", "adultCount")
        val options = legs.map {
            val from = store.airport(it.str("origin")).str("iata")!!
            val to = store.airport(it.str("destination")).str("iata")!!
            val day = date(it.str("departureDate"), "departureDate")
            if (from == to) throw ApiError(400, "Origin and destination must differ", "destination")
            if (day.isBefore(LocalDate.now())) throw ApiError(400, "The departure date has passed", "departureDate")
            store.legOptions(from, to, day, cabin)
        }
        // Each later leg has to leave at least two hours after the one before it lands.
        val trips = options.fold(listOf(listOf<Leg>())) { trips, choices ->
            trips.flatMap { trip -> choices.filter { trip.isEmpty() || it.dep.isAfter(trip.last().arr.plusHours(2)) }.map { trip + it } }
        }
        val id = "F${store.nextId()}"
        val proposals = trips.sortedBy { t -> t.sumOf { store.legFareUsd(it, cabin) } }.take(40)
            .mapIndexed { i, t -> Proposal("$id-${i + 1}", t, cabin, pax) }
        val session = FlightSession(id, UUID.randomUUID().toString(), legs[0].str("origin")!!.uppercase(), legs[0].str("destination")!!.uppercase(), proposals)
        store.flightSessions[id] = session
        mapOf("sessionId" to id, "traceId" to session.traceId)
    }

    // The first poll shows the direct flights only; from the second on the search is complete.
    route("GET", "v1/international-flight/available/search/result/{key}") { call ->
        val s = store.flightSessions[call.params["key"]] ?: throw ApiError(404, "The search has expired; search again", "key")
        val done = ++s.polls > 1
        val shown = if (done) s.proposals else s.proposals.filter { p -> p.legs.all { it.segments.size == 1 } }
        val cheapest = s.proposals.minByOrNull { store.totalUsd(it) }
        val fastest = s.proposals.minByOrNull { p -> p.legs.sumOf { it.minutes } }
        val suggestions = if (s.proposals.isNotEmpty()) emptyList() else store.schedule.filter {
            val from = store.airport(it.str("from")); val to = store.airport(it.str("to"))
            (it.str("from") == s.from && to.str("country") == store.airport(s.to).str("country")) ||
                (it.str("to") == s.to && from.str("country") == store.airport(s.from).str("country"))
        }.map { mapOf("origin" to store.airportJson(store.airport(it.str("from")), call), "destination" to store.airportJson(store.airport(it.str("to")), call)) }
        mapOf(
            "sessionId" to s.id, "isCompleted" to done,
            "proposals" to shown.map { p -> store.proposalJson(p, call, listOfNotNull("Direct".takeIf { p.legs.all { it.segments.size == 1 } }, "Cheapest".takeIf { p == cheapest }, "Fastest".takeIf { p == fastest })) },
            "appearance" to mapOf("banners" to emptyList<Any>(), "bannersWithLink" to emptyList<Any>(),
                "hasRouteDirectFlight" to s.proposals.any { p -> p.legs.all { it.segments.size == 1 } }),
            "suggestedOriginDestinations" to suggestions,
        )
    }

    route("GET", "v1/international-flight/available/search/summary/{key}") { call ->
        val s = store.flightSessions[call.params["key"]] ?: throw ApiError(404, "The search has expired; search again", "key")
        val stops = s.proposals.flatMap { it.legs }.map { leg -> leg.segments.zipWithNext { a, b -> Duration.between(a.arr, b.dep).toMinutes().toInt() }.sum() }
        val prices = s.proposals.map { store.amount(store.totalUsd(it), call.currency) }
        val segments = s.proposals.flatMap { it.legs }.flatMap { it.segments }
        mapOf(
            "stopDurationRange" to mapOf("min" to (stops.minOrNull() ?: 0), "max" to (stops.maxOrNull() ?: 0)),
            "priceRange" to mapOf("min" to (prices.minOrNull() ?: 0.0), "max" to (prices.maxOrNull() ?: 0.0)),
            "airlines" to segments.map { it.no.take(2) }.distinct().map { code ->
                val a = store.airlines[code]!!
                mapOf("name" to a.str(if (call.language == "ar") "ar" else "en"), "logoUrl" to "", "iataCode" to code)
            },
            "destinations" to s.proposals.flatMap { it.legs }.map { it.segments.last().flight.str("to")!! }.distinct().map { code ->
                val a = store.airport(code)
                mapOf("iataCode" to code, "name" to a.str("en"), "cityName" to a.str("city"))
            },
        )
    }

    route("GET", "v1/international-flight/available/revalidate/{id}") { call ->
        val p = store.findProposal(call.params["id"]!!)
        if (store.seatsLeft(p) < p.pax[0] + p.pax[1]) throw ApiError(409, "Not enough seats are left on this flight", "proposalId")
        store.proposalJson(p, call)
    }

    route("GET", "v1/international-flight/available/farerule/{id}") { call ->
        store.fareRuleJson(store.findProposal(call.params["id"]!!), call)
    }

    // Price calendar: the cheapest adult economy fare of each of the next 60 days.
    route("GET", "v1/international-flight/fennoRex") { call ->
        val from = store.airport(call.q("origin")).str("iata")!!
        val to = store.airport(call.q("destination")).str("iata")!!
        val days = (0L until 60).map { LocalDate.now().plusDays(it) }
        val cheapest = days.associateWith { d -> store.legOptions(from, to, d, "Economy").minOfOrNull { store.legFareUsd(it, "Economy") } }
        val sorted = cheapest.values.filterNotNull().sorted()
        mapOf("isCompleted" to true, "fennoRex" to days.map { d ->
            val fare = cheapest[d]
            mapOf<String, Any?>(
                "date" to d.toString(),
                "status" to when {
                    fare == null -> "NotAvailable"
                    fare <= sorted[sorted.size / 3] -> "BestPrice"
                    fare >= sorted[sorted.size * 2 / 3] && fare > sorted.first() -> "WorstPrice"
                    else -> "Normal"
                },
                "prices" to (fare?.let { f -> store.rates.keys.map { mapOf("currency" to it, "price" to store.amount(f, it)) } } ?: emptyList()),
            )
        })
    }
}

/**
 * On-time statistics of a flight segment from its operator's record in the flight data: the share of
 * on-time flights over its observed flights, the average delay, and the late flights split by delay.
 */
private fun statsJson(operator: Json): Map<String, Any?> {
    val observations = operator.int("observations")!!
    val onTime = observations * operator.int("onTime")!! / 100
    val late = observations - onTime
    return mapOf(
        "totalObservations" to observations, "lastModifiedDateTime" to java.time.LocalDate.now().toString(),
        "ontimePercent" to operator.int("onTime")!!.toDouble(), "delayInMinutes" to operator.int("avgDelay"),
        "ontimeFlights" to onTime, "delayedFlights" to late, "late15MinutesFlights" to late / 2,
        "late30MinutesFlights" to late / 3, "late45MinutesFlights" to late - late / 2 - late / 3,
        "canceledFlights" to 0, "divertedFlights" to 0,
    )
}
