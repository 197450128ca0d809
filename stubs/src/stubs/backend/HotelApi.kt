/*
 * Backend stand-in, hotels: destination search and popular destinations, hotel search by destination,
 * dates and guests with polling by session, filters, sorting and paging, hotel content with nearby
 * places, room proposals and photos (stubs/data/images), all computed from stubs/data/hotels.json. Nights
 * on Thursday and Friday cost 15% more; a room fits a party when it sleeps all of its adults and children.
 */
package stubs.backend

import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

/** rooms: adults and children's ages of each room asked for. */
class HotelSession(val id: String, val checkIn: LocalDate, val checkOut: LocalDate, val rooms: List<Pair<Int, List<Int>>>, val hotelIds: List<String>) {
    val nights get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
    val expires: LocalDateTime = LocalDateTime.now().plusMinutes(30)
    var polls = 0
}

fun Store.roomTotalUsd(room: Json, s: HotelSession) = (0 until s.nights).sumOf { n ->
    val day = s.checkIn.plusDays(n.toLong()).dayOfWeek
    room.num("price")!! * (if (day == DayOfWeek.THURSDAY || day == DayOfWeek.FRIDAY) 1.15 else 1.0)
}

fun Store.fits(room: Json, party: Pair<Int, List<Int>>) = room.int("sleeps")!! >= party.first + party.second.size

/** The cheapest stay of the whole party, or null when a room asked for fits no room type. */
fun Store.hotelMinUsd(hotel: Json, s: HotelSession): Double? = s.rooms.map { party ->
    hotel.objs("rooms").filter { fits(it, party) }.minOfOrNull { roomTotalUsd(it, s) } ?: return null
}.sum()

fun Store.rateJson(h: Json, call: Call): Json {
    val score = h.num("score")!!
    val (code, title) = when {
        score >= 9 -> 5 to "Exceptional"
        score >= 8.5 -> 4 to "Excellent"
        score >= 8 -> 3 to "Very good"
        score >= 7 -> 2 to "Good"
        else -> 1 to "Pleasant"
    }
    return mapOf("number" to score.toString(), "title" to call.name(title), "reference" to "${h.int("reviews")} reviews", "titleCode" to code)
}

fun Store.cityJson(code: String, call: Call, properties: Int?): Json {
    val a = airport(code)
    return mapOf("id" to code, "name" to call.name(a.str("city"), a.str("cityAr")), "image" to "",
        "countryName" to countryName(a.str("country"), call), "cityName" to call.name(a.str("city"), a.str("cityAr")), "properties" to properties)
}

fun Store.hotelPlaceJson(h: Json, call: Call): Json {
    val a = airport(h.str("city"))
    return mapOf("id" to h.str("id"), "name" to call.name(h.str("en"), h.str("ar")), "image" to "",
        "countryName" to countryName(a.str("country"), call), "cityName" to call.name(a.str("city"), a.str("cityAr")), "properties" to null)
}

/** Three photos of a hotel, served by this stand-in (route images/...): one solid colour each. */
fun hotelImagesJson(h: Json, call: Call) = (1..3).map {
    mapOf("url" to "${call.baseUrl}images/${h.str("id")}/$it", "thumbnailUrl" to "${call.baseUrl}images/${h.str("id")}/$it/thumbnail")
}

fun Store.hotelCities() = hotels.values.groupingBy { it.str("city")!! }.eachCount().entries.sortedByDescending { it.value }

fun Store.parseStay(body: Json): Triple<LocalDate, LocalDate, List<Pair<Int, List<Int>>>> {
    val checkIn = date(body.str("checkIn"), "checkIn")
    val checkOut = date(body.str("checkOut"), "checkOut")
    if (checkIn.isBefore(LocalDate.now())) throw ApiError(400, "The check-in date has passed", "checkIn")
    if (!checkOut.isAfter(checkIn)) throw ApiError(400, "Check-out must be after check-in", "checkOut")
    if (ChronoUnit.DAYS.between(checkIn, checkOut) > 30) throw ApiError(400, "A stay can be at most 30 nights", "checkOut")
    val rooms = body.objs("rooms").ifEmpty { throw ApiError(400, "At least one room is required", "rooms") }.map { r ->
        val ages = (r["childrenAges"] as? List<*>).orEmpty().map { (it as Number).toInt() }
        if ((r.int("adultsCount") ?: 0) < 1) throw ApiError(400, "Each room needs an adult", "adultsCount")
        if (ages.any { it !in 0..17 }) throw ApiError(400, "Children are aged 0 to 17", "childrenAges")
        r.int("adultsCount")!! to ages
    }
    return Triple(checkIn, checkOut, rooms)
}

fun Store.findHotel(id: String?) = hotels[id] ?: throw ApiError(404, "Unknown hotel $id", "hotelId")

fun Store.newHotelSession(stay: Triple<LocalDate, LocalDate, List<Pair<Int, List<Int>>>>, hotelIds: List<String>): Json {
    val s = HotelSession("HS${nextId()}", stay.first, stay.second, stay.third, hotelIds)
    hotelSessions[s.id] = s
    return mapOf("searchSessionId" to s.id, "maximumAvailableRequest" to 5, "availableRequestIntervalSeconds" to 1, "expirationInSeconds" to 1800)
}

fun Store.hotelSession(id: String?): HotelSession = hotelSessions[id]?.takeIf { it.expires.isAfter(LocalDateTime.now()) }
    ?: throw ApiError(404, "The search has expired; search again", "searchSessionId")

/** Proposals for a hotel: one per room type that fits every room asked for. */
fun Store.roomProposals(s: HotelSession, hotel: Json) = hotel.objs("rooms").filter { room -> s.rooms.all { fits(room, it) } }
    .sortedBy { roomTotalUsd(it, s) }

fun BackendServer.hotelRoutes(store: Store) {
    route("GET", "v1/hotel/search/popular-destinations") { call ->
        mapOf(
            "cities" to store.hotelCities().map { store.cityJson(it.key, call, it.value) },
            "hotels" to store.hotels.values.sortedByDescending { it.num("score") }.take(5).map { store.hotelPlaceJson(it, call) },
        )
    }

    route("GET", "v1/hotel/search/auto-complete") { call ->
        val q = call.query["query"].orEmpty().trim()
        fun has(j: Json, vararg keys: String) = keys.any { j.str(it).orEmpty().contains(q, true) }
        mapOf(
            "cities" to store.hotelCities().filter { has(store.airport(it.key), "city", "cityAr") }
                .take(call.query["cityLimit"]?.toIntOrNull() ?: 5).map { store.cityJson(it.key, call, it.value) },
            "hotels" to store.hotels.values.filter { has(it, "en", "ar") || has(store.airport(it.str("city")), "city", "cityAr") }
                .take(call.query["hotelLimit"]?.toIntOrNull() ?: 5).map { store.hotelPlaceJson(it, call) },
        )
    }

    route("POST", "v1/hotel/hotels/search") { call ->
        val destination = call.json.obj("destination")
        val id = destination.text("id", "destination")
        val ids = if (destination.str("type").equals("hotel", true)) listOf(store.findHotel(id).str("id")!!)
        else store.hotels.values.filter { it.str("city").equals(id, true) }.map { it.str("id")!! }
            .ifEmpty { throw ApiError(404, "No hotels are listed in $id", "destination") }
        store.newHotelSession(store.parseStay(call.json), ids)
    }

    route("POST", "v1/hotel/hotels/search-and-available-direct") { call ->
        store.newHotelSession(store.parseStay(call.json), listOf(store.findHotel(call.json.str("hotelId")).str("id")!!))
    }

    route("POST", "v1/hotel/hotels/available-hotels/{searchSessionId}") { call ->
        val s = store.hotelSession(call.params["searchSessionId"])
        val body = call.json
        val priced = s.hotelIds.map { store.hotels[it]!! }.mapNotNull { h -> store.hotelMinUsd(h, s)?.let { h to it } }
        val perNight = { usd: Double -> store.amount(usd / s.nights, call.currency) }
        val types = (body["hotelTypes"] as? List<*>).orEmpty().map { it.toString() }
        val stars = (body["hotelStars"] as? List<*>).orEmpty().map { (it as Number).toInt() }
        val sorting = body.str("sorting").orEmpty().lowercase()
        val filtered = priced.filter { (h, usd) ->
            (types.isEmpty() || types.any { it.equals(h.str("type"), true) }) && (stars.isEmpty() || h.int("star") in stars) &&
                body.num("minPricePerNight")?.let { perNight(usd) >= it } != false && body.num("maxPricePerNight")?.let { perNight(usd) <= it } != false
        }.let { list ->
            when {
                "price" in sorting && listOf("desc", "high", "max").any { it in sorting } -> list.sortedByDescending { it.second }
                "price" in sorting -> list.sortedBy { it.second }
                "star" in sorting -> list.sortedByDescending { it.first.int("star") }
                listOf("rat", "score", "review").any { it in sorting } -> list.sortedByDescending { it.first.num("score") }
                else -> list.sortedWith(compareByDescending<Pair<Json, Double>> { it.first.num("score") }.thenBy { it.second })
            }
        }
        val size = (body.int("pageSize") ?: 20).coerceAtLeast(1)
        val page = (body.int("pageNumber") ?: 1).coerceAtLeast(1)
        fun summary(usd: Double?) = store.rates.keys.map { mapOf("currency" to it, "perNight" to usd?.let { u -> store.amount(u / s.nights, it) }, "total" to usd?.let { u -> store.amount(u, it) }) }
        mapOf(
            "hotels" to filtered.drop((page - 1) * size).take(size).map { (h, usd) ->
                mapOf(
                    "content" to mapOf("images" to hotelImagesJson(h, call), "star" to h.int("star"), "title" to call.name(h.str("en"), h.str("ar")), "type" to h.str("type")),
                    "hotelId" to h.str("id"),
                    "price" to store.rates.keys.map { mapOf("currency" to it, "minPrice" to store.amount(usd, it), "minPricePerNight" to store.amount(usd / s.nights, it)) },
                    "priority" to priced.sortedByDescending { it.first.num("score") }.indexOfFirst { it.first == h } + 1,
                    "provider" to "direct", "rate" to store.rateJson(h, call),
                )
            },
            "summary" to mapOf("minPrice" to summary(priced.minOfOrNull { it.second }), "maxPrice" to summary(priced.maxOfOrNull { it.second })),
            "completed" to (++s.polls > 1), "expiration" to s.expires.iso(), "failed" to false,
            "nextPage" to (page * size < filtered.size),
        )
    }

    route("GET", "v1/hotel/hotels/available-rooms/{searchSessionId}/{hotelId}") { call ->
        val s = store.hotelSession(call.params["searchSessionId"])
        val hotel = store.findHotel(call.params["hotelId"])
        if (hotel.str("id") !in s.hotelIds) throw ApiError(404, "This hotel is not part of the search", "hotelId")
        val minNight = hotel.int("minNight") ?: 1
        val rooms = if (s.nights < minNight) emptyList() else store.roomProposals(s, hotel)
        mapOf(
            "hotelId" to hotel.str("id"), "completed" to true, "failed" to false, "bookingRules" to mapOf("minNight" to minNight),
            "proposals" to rooms.map { room ->
                val refundable = room.bool("refundable") == true
                val usd = store.roomTotalUsd(room, s)
                mapOf(
                    "cancellationPolicies" to listOf(if (refundable) call.name("Free cancellation until ${s.checkIn.minusDays(2)} 23:59") else call.name("Non-refundable")),
                    "nonRefundable" to !refundable, "proposalId" to "${s.id}:${hotel.str("id")}:${room.str("id")}",
                    "totalPrice" to store.rates.keys.map { mapOf("price" to store.amount(usd * s.rooms.size, it), "currency" to it) },
                    "providerId" to "direct",
                    "rooms" to s.rooms.indices.map { i ->
                        mapOf("roomId" to "${room.str("id")}-${i + 1}", "name" to room.str("en"), "mealPlan" to room.str("meal"),
                            "price" to store.rates.keys.map { mapOf("totalPrice" to store.amount(usd, it), "pricePerNight" to store.amount(usd / s.nights, it), "currency" to it) })
                    },
                )
            },
        )
    }

    // A photo in any of the variants the app asks for (withVariant adds original, small or thumbnail).
    for (path in listOf("images/{hotelId}/{n}", "images/{hotelId}/{n}/{variant}")) route("GET", path) { call ->
        Raw("image/png", File(store.dir, "images/photo${call.params["n"]?.toIntOrNull()?.coerceIn(1, 3) ?: 1}.png").readBytes())
    }

    route("GET", "v1/hotel/hotels/content/{id}") { call -> store.hotelContentJson(store.findHotel(call.params["id"]), call) }
}

fun Store.hotelContentJson(h: Json, call: Call): Json {
    val lat = h.num("lat")!!
    val lon = h.num("lon")!!
    val near = airports.values.map { Triple(it.str("iata")!!, call.name(it.str("en"), it.str("ar")), it) to "Airport" } +
        hotels.values.filter { it != h && it.str("city") == h.str("city") }.map { Triple(it.str("id")!!, call.name(it.str("en"), it.str("ar")), it) to "Hotel" }
    return mapOf(
        "title" to call.name(h.str("en"), h.str("ar")), "description" to call.name(h.str("about")),
        "instructions" to call.name("Check-in from ${h.str("checkIn")}, check-out until ${h.str("checkOut")}. Guests show a photo ID or passport at check-in."),
        "mandatoryFee" to call.name(h.str("fee")), "star" to h.num("star"),
        "facilityGroups" to h.obj("facilities").map { (group, list) ->
            mapOf("name" to group, "iconUrl" to "", "facilities" to (list as List<*>).map { mapOf("iconUrl" to "", "name" to it) })
        },
        "media" to hotelImagesJson(h, call).let { mapOf("avatar" to it.first(), "images" to it) },
        "location" to mapOf("address" to call.name(h.str("address")), "latitude" to lat, "longitude" to lon),
        "checkInTime" to h.str("checkIn"), "checkOutTime" to h.str("checkOut"),
        "places" to near.map { (place, type) -> Triple(place, type, distanceKm(lat, lon, place.third.num("lat")!!, place.third.num("lon")!!)) }
            .filter { it.third < 60 }.sortedBy { it.third }.map { (place, type, km) ->
                mapOf(
                    "distance" to mapOf("byCar" to (km / 40 * 60).roundToInt().toDouble(), "byFoot" to (km / 5 * 60).roundToInt().toDouble(), "inMeters" to (km * 1000).roundToInt().toDouble()),
                    "id" to place.first, "latitude" to place.third.num("lat"), "longitude" to place.third.num("lon"), "name" to place.second["locale"], "type" to type,
                )
            },
        "rate" to rateJson(h, call),
    )
}
