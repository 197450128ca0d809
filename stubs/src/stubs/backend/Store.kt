/*
 * The backend stand-in's data: what it reads from stubs/data (config, countries, airports, flight
 * schedule, hotels, seed users) and what the calls create and change in memory (users, one-time codes,
 * tokens, passengers, addresses, search sessions, orders, seats sold, support requests, user events).
 */
package stubs.backend

import com.squareup.moshi.Moshi
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.util.UUID
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

typealias Json = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Json.obj(key: String): Json = this[key] as? Json ?: emptyMap()
@Suppress("UNCHECKED_CAST")
fun Json.objs(key: String): List<Json> = (this[key] as? List<Any?>)?.filterIsInstance<Map<*, *>>()?.map { it as Json } ?: emptyList()
fun Json.str(key: String): String? = when (val v = this[key]) {
    null -> null
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}
fun Json.int(key: String): Int? = (this[key] as? Number)?.toInt() ?: (this[key] as? String)?.toIntOrNull()
fun Json.num(key: String): Double? = (this[key] as? Number)?.toDouble() ?: (this[key] as? String)?.toDoubleOrNull()
fun Json.bool(key: String): Boolean? = this[key] as? Boolean
fun Json.text(key: String, field: String = key): String = str(key)?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "$field is required", field)

fun date(value: String?, field: String): LocalDate = value?.takeIf { it.length >= 10 }
    ?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: throw ApiError(400, "$field is not a valid date", field)

fun LocalDateTime.iso(): String = withNano(0).toString().let { if (it.length == 16) "$it:00" else it }

fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

class User(val id: Int, var countryCode: String, var number: String) {
    var name = ""
    var family = ""
    var email = ""
    var sex = ""
    var birthday = ""
    var passportNumber = ""
    var whatsApp = ""
    var username = ""
    var walletUsd = 0.0
    val passengers = mutableListOf<MutableMap<String, Any?>>()
    val addresses = mutableListOf<MutableMap<String, Any?>>()
    val phoneKey get() = phoneKey(countryCode, number)
}

fun phoneKey(countryCode: String, number: String) = countryCode.filter { it.isDigit() } + number.filter { it.isDigit() }.trimStart('0')

class Otp(val code: String, val expires: LocalDateTime, var attempts: Int)

class Store(val dir: File) {
    val json = Moshi.Builder().build().adapter(Any::class.java)
    @Suppress("UNCHECKED_CAST")
    private fun load(name: String) = json.fromJson(File(dir, name).readText())
    @Suppress("UNCHECKED_CAST")
    private fun loadList(name: String) = (load(name) as List<Json>)

    val config = load("config.json") as Json
    val countries = loadList("countries.json")
    val airports = loadList("airports.json").associateBy { it.str("iata")!! }
    private val flightData = load("flights.json") as Json
    val airlines = flightData.objs("airlines").associateBy { it.str("code")!! }
    val schedule = flightData.objs("schedule")
    val hotels = loadList("hotels.json").associateBy { it.str("id")!! }
    val rates: Map<String, Double> = config.obj("usdRate").mapValues { (it.value as Number).toDouble() }

    val users = mutableListOf<User>()
    private val tokens = HashMap<String, Int>()
    private val codes = HashMap<String, Otp>()
    private val sentCodes = HashMap<String, String>()
    val flightSessions = HashMap<String, FlightSession>()
    val hotelSessions = HashMap<String, HotelSession>()
    val orders = mutableListOf<Order>()
    val seatsSold = HashMap<String, Int>()
    val supportRequests = mutableListOf<Json>()
    val userEvents = mutableListOf<Json>()
    val uploads = HashMap<Int, ByteArray>()
    private var lastId = 1000

    fun nextId() = ++lastId

    init {
        config.objs("users").forEach {
            users += User(it.int("id")!!, it.text("country"), it.text("number")).apply {
                name = it.str("name").orEmpty(); family = it.str("family").orEmpty(); email = it.str("email").orEmpty()
                sex = it.str("sex").orEmpty(); birthday = it.str("birthday").orEmpty(); walletUsd = it.num("wallet") ?: 0.0
            }
        }
    }

    // ---- money: prices are kept in USD and shown in each of the app's currencies ----

    fun amount(usd: Double, currency: String): Double {
        val value = usd * (rates[currency] ?: 1.0)
        return if (currency == "USD") (value * 100).roundToLong() / 100.0 else value.roundToLong().toDouble()
    }

    /** An amount as text, e.g. "65,500 IQD" or "50.25 USD". */
    fun money(usd: Double, currency: String) = "%,.${if (currency == "USD") 2 else 0}f %s".format(java.util.Locale.ENGLISH, amount(usd, currency), currency)

    // ---- places ----

    fun country(code: String?): Json? = countries.firstOrNull { it.str("code").equals(code, true) || it.str("iso3").equals(code, true) || it.str("id") == code }

    fun countryName(code: String?, call: Call) = country(code)?.let { call.name(it.str("en"), it.str("ar")) }

    fun airport(code: String?): Json = airports[code?.uppercase()] ?: throw ApiError(400, "Unknown airport $code", "iataCode")

    fun nearestAirport(lat: Double, lon: Double) = airports.values.minBy { distanceKm(lat, lon, it.num("lat")!!, it.num("lon")!!) }

    // ---- accounts ----

    fun userForToken(token: String) = tokens[token]?.let { id -> users.firstOrNull { it.id == id } }

    fun findUser(key: String) = users.firstOrNull { it.phoneKey == key }

    fun newToken(user: User) = UUID.randomUUID().toString().also { tokens[it] = user.id }

    fun dropTokens(user: User) = tokens.values.removeAll { it == user.id }

    /** Splits a full number into country code and subscriber number by the known phone codes. */
    fun splitPhone(full: String): Pair<String, String> {
        val digits = full.filter { it.isDigit() }.removePrefix("00")
        val country = countries.map { it.str("phoneCode")!! }.sortedByDescending { it.length }
            .firstOrNull { digits.startsWith(it.drop(1)) && (full.trim().startsWith("+") || full.trim().startsWith("00") || digits.length > 10) }
        return if (country != null) country to digits.drop(country.length - 1)
        else "+" + (country(config.str("homeCountry"))?.str("phoneCode")?.drop(1) ?: "964") to digits.trimStart('0')
    }

    fun sendCode(key: String): String {
        val otp = config.obj("otp")
        val code = (1..(otp.int("length") ?: 5)).joinToString("") { (0..9).random().toString() }
        codes[key] = Otp(code, LocalDateTime.now().plusSeconds((otp.int("validSeconds") ?: 120).toLong()), otp.int("attempts") ?: 3)
        sentCodes[key] = code
        println("[backend] one-time code for +$key: $code")
        return code
    }

    fun lastCode(phone: String): String? = sentCodes[splitPhone(phone).let { phoneKey(it.first, it.second) }]

    /** Checks a one-time code; each code may be used once and tried a few times. */
    fun checkCode(key: String, code: String) {
        val otp = codes[key] ?: throw ApiError(400, "Request a new code first", "confirmationCode")
        if (otp.expires.isBefore(LocalDateTime.now())) {
            codes.remove(key)
            throw ApiError(400, "The code has expired; request a new one", "confirmationCode")
        }
        if (otp.code != code.trim()) {
            if (--otp.attempts <= 0) codes.remove(key)
            throw ApiError(400, "The code is not correct", "confirmationCode")
        }
        codes.remove(key)
    }

    // ---- passengers ----

    /** 0 adult, 1 child (2-11), 2 infant (under 2), by age on the given day. */
    fun paxType(birthday: String?, on: LocalDate = LocalDate.now()): Int {
        val age = age(birthday, on) ?: return 0
        return if (age < 2) 2 else if (age < 12) 1 else 0
    }

    fun age(birthday: String?, on: LocalDate = LocalDate.now()) =
        birthday?.let { runCatching { Period.between(LocalDate.parse(it.take(10)), on).years }.getOrNull() }

    fun seatKey(flightNo: String, day: LocalDate, cabin: String) = "$flightNo/$day/$cabin"

    /** A number from 0 to n-1 that depends only on the text, so prices stay the same between calls. */
    fun spread(text: String, n: Int) = abs(text.hashCode() % n)
}
