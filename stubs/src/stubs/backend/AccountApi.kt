/*
 * Backend stand-in, account and common calls: client config segments, home sections, app update
 * state, countries, sign-in by phone with a one-time code that it issues (printed to the console, as
 * an SMS would carry it) and checks, profile, wallet, saved passengers, passport files, addresses,
 * support requests and user events. Google, Facebook and WhatsApp sign-in are outside services and
 * are refused.
 */
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

private val email = Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")

fun Store.userJson(u: User) = mapOf(
    "userId" to u.id.toString(), "name" to u.name, "family" to u.family, "birthday" to u.birthday,
    "certificateNumber" to u.passportNumber, "profileImageUrl" to "", "sex" to u.sex, "email" to u.email,
    "phoneNumber" to u.countryCode + u.number, "phoneNumberCountryCode" to u.countryCode, "phoneSubscriberNumber" to u.number,
    "whatsAppPhoneNumberCountryCode" to u.whatsApp.takeIf { it.isNotEmpty() }?.let { splitPhone(it).first },
    "whatsAppPhoneSubscriberNumber" to u.whatsApp.takeIf { it.isNotEmpty() }?.let { splitPhone(it).second },
    "customerUsername" to u.username,
)

fun Store.passengerJson(p: Json): Json {
    val birthday = p.str("birthday")
    fun place(code: String?, id: Int?) = country(code?.takeIf { it.isNotEmpty() }) ?: id?.let { country(it.toString()) }
    val issue = place(p.str("passportIssuePlaceCode"), p.int("passportIssuePlace"))
    val birth = place(p.str("placeOfBirthCode"), p.int("placeOfBirth"))
    return mapOf(
        "id" to p.int("id"), "firstName" to p.str("englishFirstName"), "lastName" to p.str("englishLastName"),
        "englishFirstName" to p.str("englishFirstName"), "englishLastName" to p.str("englishLastName"), "birthday" to birthday,
        "passportNumber" to p.str("passportNumber"), "personalId" to p.str("idCardNumber"), "sex" to p.str("sex"), "age" to age(birthday),
        "passportExpirationDate" to p.str("passportExpirationDate"), "passportIssuePlace" to issue?.int("id"), "placeOfBirth" to birth?.int("id"),
        "passportIssuePlaceCode" to issue?.str("iso3"), "placeOfBirthCode" to birth?.str("iso3"), "type" to paxType(birthday),
        "passportFileId" to p.int("passportFileId"), "isEdited" to (p.bool("isEdited") ?: false),
        "placeOfBirthDisplayName" to birth?.str("en"), "passportIssuePlaceDisplayName" to issue?.str("en"), "idCardNumber" to p.str("idCardNumber"),
    )
}

/** Checks a passenger's names, birthday and travel document before it is saved or booked. */
fun Store.checkPassenger(p: Json) {
    listOf("englishFirstName", "englishLastName").forEach {
        if (!p.text(it).all { c -> c in 'A'..'Z' || c in 'a'..'z' || c == ' ' || c == '-' }) throw ApiError(400, "$it must be written in English letters", it)
    }
    if (date(p.str("birthday"), "birthday").isAfter(LocalDate.now())) throw ApiError(400, "The birthday is in the future", "birthday")
    if (p.str("sex") !in listOf("Male", "Female")) throw ApiError(400, "sex must be Male or Female", "sex")
    if (!p.str("passportNumber").isNullOrBlank() && !date(p.str("passportExpirationDate"), "passportExpirationDate").isAfter(LocalDate.now()))
        throw ApiError(400, "The passport has expired", "passportExpirationDate")
}

fun Store.addressJson(a: Json): Json {
    val lat = a.num("latitude")!!
    val lon = a.num("longitude")!!
    val city = nearestAirport(lat, lon)
    val served = city.str("iata") in config["codCities"] as List<*> && distanceKm(lat, lon, city.num("lat")!!, city.num("lon")!!) < 50
    return mapOf("id" to a.int("id"), "fullName" to a.str("fullName"), "firstPhoneNumber" to a.str("firstPhoneNumber"),
        "secondPhoneNumber" to a.str("secondPhoneNumber"), "address" to a.str("address"), "isOutOfService" to !served, "latitude" to lat, "longitude" to lon)
}

fun Store.homeSections(call: Call, key: String): Json {
    val ar = call.language == "ar"
    val sections = (config.obj("segments").obj(key)["sections"] as List<*>).map { type ->
        val (title, titleAr) = mapOf("TopFlight" to ("Top flights" to "أشهر الرحلات"), "Airline" to ("Airlines" to "شركات الطيران"),
            "TopHotels" to ("Top destinations" to "أشهر الوجهات"), "ValueProposition" to ("Why book with us" to "لماذا تحجز معنا")).getValue(type.toString())
        val items: List<Json> = when (type) {
            "TopFlight" -> schedule.filter { airport(it.str("from")).str("country") == config.str("homeCountry") }
                .sortedBy { it.num("eco") }.take(6).map { f ->
                    val o = airport(f.str("from")); val d = airport(f.str("to"))
                    mapOf("originIATACode" to o.str("iata"), "originCityName" to o.str("city"), "originCityNameLocale" to o.str(if (ar) "cityAr" else "city"),
                        "originCountryName" to country(o.str("country"))?.str("en"), "originCountryNameLocale" to country(o.str("country"))?.str(if (ar) "ar" else "en"),
                        "destinationIATACode" to d.str("iata"), "destinationCityName" to d.str("city"), "destinationCityNameLocale" to d.str(if (ar) "cityAr" else "city"),
                        "destinationCountryName" to country(d.str("country"))?.str("en"), "destinationCountryNameLocale" to country(d.str("country"))?.str(if (ar) "ar" else "en"),
                        "logoUrl" to "", "ratio" to "1:1")
                }
            "Airline" -> airlines.values.sortedByDescending { a -> schedule.count { it.str("no")!!.startsWith(a.str("code")!!) } }
                .map { mapOf("name" to it.str("en"), "nameLocale" to it.str(if (ar) "ar" else "en"), "logoUrl" to "", "ratio" to "1:1") }
            "TopHotels" -> hotelCities().map { cityJson(it.key, call, it.value) + mapOf("ratio" to "1:1") }
            else -> config.obj("segments").objs("valueProposition").map { it + mapOf("imageUrl" to "", "ratio" to "1:1") }
        }
        mapOf("type" to type, "title" to title, "titleLocale" to if (ar) titleAr else title, "items" to items)
    }
    return mapOf("options" to sections)
}

/** Compares dotted version numbers, e.g. 1.10.0 is after 1.9.2. */
private fun older(version: String, than: String): Boolean {
    val a = version.split('.').map { it.toIntOrNull() ?: 0 }
    val b = than.split('.').map { it.toIntOrNull() ?: 0 }
    return (0 until maxOf(a.size, b.size)).map { (a.getOrNull(it) ?: 0).compareTo(b.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } == -1
}

fun BackendServer.accountRoutes(store: Store) {
    val config: Handler = { call ->
        val key = "${call.params["activity"]}/${call.query["segment"].orEmpty()}"
        when (key) {
            "origin-destination-search/favoriteOrigins" -> store.popularJson(call, destinations = false)
            "origin-destination-search/favoriteDestinations" -> store.popularJson(call, destinations = true)
            "home/rebranding-options", "hotel/search-tab-options" -> store.homeSections(call, key)
            "payment/office" -> {
                // The office keeps Baghdad hours; the times go out in UTC, as the app reads them.
                val office = store.config.obj("office")
                val baghdad = ZoneId.of("Asia/Baghdad")
                fun utc(time: String?) = LocalDate.now(baghdad).atTime(LocalTime.parse(time)).atZone(baghdad).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().iso()
                val open = LocalTime.now(baghdad) in LocalTime.parse(office.str("from")!!)..LocalTime.parse(office.str("to")!!)
                mapOf("outOfWorkTimeMessage" to if (open) "" else "The office is closed now; it opens at ${office.str("from")}",
                    "activedFrom" to utc(office.str("from")),
                    "activedTo" to utc(office.str("to")), "salesofficeAddress" to office.str("address"),
                    "salesofficeLocation" to "${office.num("lat")},${office.num("lon")}")
            }
            else -> store.config.obj("segments")[key] ?: throw ApiError(404, "No client config $key", "segment")
        }
    }
    route("GET", "v1/clientconfig/ccs/config/{activity}", config)
    route("GET", "v1.0/clientconfig/ccs/config/{activity}", config)

    route("GET", "v1/shera/app-update/state") { call ->
        val v = store.config.obj("appVersion")
        val current = call.header("appVersion").orEmpty().ifEmpty { "0" }
        val type = if (older(current, v.str("minimum")!!)) "force" else if (older(current, v.str("latest")!!)) "soft" else "none"
        mapOf("updateType" to type, "title" to if (type == "none") "" else v.str("title"), "desc" to if (type == "none") "" else v.str("desc"))
    }

    route("GET", "v1/geoip/country") { call ->
        val home = store.country(store.config.str("homeCountry"))!!
        mapOf("countryCode" to home.str("code"), "countryName" to call.name(home.str("en"), home.str("ar")), "phoneCode" to home.str("phoneCode"))
    }

    route("GET", "v1/common/currency/profile") { call ->
        store.rates.keys.map { mapOf("code" to it, "title" to it, "selected" to (it == call.currency)) }
    }

    route("GET", "v2/common/country/all") { call ->
        val q = call.query["query"].orEmpty().trim().removePrefix("+")
        store.countries.filter { c -> q.isEmpty() || listOf("en", "ar", "code", "iso3").any { c.str(it)!!.contains(q, true) } || c.str("phoneCode")!!.removePrefix("+").startsWith(q) }
            .map { c -> mapOf("id" to c.int("id"), "itemId" to c.int("id"), "title" to c.str(if (call.language == "ar") "ar" else "en"), "language" to call.language,
                "code" to c.str("iso3"), "phoneCode" to c.str("phoneCode"), "flagCode" to c.str("code")!!.lowercase()) }
    }

    route("GET", "v1/authentication/account/captcha") { _ ->
        if (store.config.bool("captchaEnabled") == true) throw ApiError(503, "Captcha is not available")
        mapOf("enabled" to false, "key" to "", "image" to "")
    }

    route("POST", "v2/authentication/account/send-otp") { call ->
        val (country, number) = store.splitPhone(call.json.text("mobileNumber"))
        if (number.length !in 7..12) throw ApiError(400, "Enter a valid mobile number", "mobileNumber")
        store.sendCode(phoneKey(country, number))
        val by = if (call.json.str("sendMethod").equals("whatsapp", true)) "WhatsApp" else "SMS"
        "A code was sent by $by to $country ${"*".repeat(number.length - 4)}${number.takeLast(4)}"
    }

    route("POST", "v2/authentication/account/confirm-otp") { call ->
        val country = "+" + call.json.text("phoneNumberCountryCode").filter { it.isDigit() }
        val number = call.json.text("phoneSubscriberNumber").filter { it.isDigit() }.trimStart('0')
        val key = phoneKey(country, number)
        store.checkCode(key, call.json.text("confirmationCode"))
        val existing = store.findUser(key)
        val user = existing ?: User(store.nextId(), country, number).also { store.users += it }
        mapOf("token" to store.newToken(user), "loginOrRegister" to if (existing == null) "register" else "login")
    }

    listOf("google", "facebook").forEach { provider ->
        route("POST", "v2/authentication/oauth/$provider") { _ -> throw ApiError(501, "Sign-in with ${provider.replaceFirstChar { it.uppercase() }} is not available; sign in with your mobile number") }
    }
    route("POST", "v1/authentication/oauth/whatsapp/generate-code") { _ -> throw ApiError(501, "WhatsApp sign-in is not available; sign in with your mobile number") }
    route("POST", "v1/authentication/oauth/whatsapp") { _ -> throw ApiError(501, "WhatsApp sign-in is not available; sign in with your mobile number") }

    route("GET", "v1/authentication/user-profile/get-user-information") { call -> store.userJson(call.requireUser()) }

    route("POST", "v1/authentication/user-profile/upsert") { call ->
        val u = call.requireUser()
        val b = call.json
        b.str("email")?.takeIf { it.isNotBlank() }?.let { if (!email.matches(it)) throw ApiError(400, "Enter a valid email address", "email") }
        b.str("birthday")?.takeIf { it.isNotBlank() }?.let { if (date(it, "birthday").isAfter(LocalDate.now())) throw ApiError(400, "The birthday is in the future", "birthday") }
        b.str("name")?.let { u.name = it.trim() }
        b.str("family")?.let { u.family = it.trim() }
        b.str("email")?.let { u.email = it.trim() }
        b.str("sex")?.let { u.sex = it }
        b.str("birthday")?.let { u.birthday = it }
        b.str("passportNumber")?.let { u.passportNumber = it.trim() }
        b.str("customerUsername")?.let { u.username = it.trim() }
        b.str("whatsAppPhoneNumber")?.let { u.whatsApp = it.trim() }
        true
    }

    route("POST", "v1/authentication/user-profile/change-mobile-number") { call ->
        val u = call.requireUser()
        val country = "+" + call.json.text("phoneNumberCountryCode").filter { it.isDigit() }
        val number = call.json.text("phoneSubscriberNumber").filter { it.isDigit() }.trimStart('0')
        val key = phoneKey(country, number)
        store.checkCode(key, call.json.text("confirmationCode"))
        if (store.findUser(key)?.let { it != u } == true) throw ApiError(409, "This number belongs to another account", "phoneSubscriberNumber")
        u.countryCode = country
        u.number = number
        true
    }

    route("DELETE", "v1/authentication/user-profile/delete-account") { call ->
        val u = call.requireUser()
        store.dropTokens(u)
        store.users.remove(u)
    }

    route("GET", "v1/authentication/user-profile/static-data/faq") { _ -> store.config["faq"] }

    route("GET", "v1/core/wallet/get-my-wallet-info") { call ->
        val u = call.requireUser()
        mapOf("enable" to true, "amount" to store.amount(u.walletUsd, call.currency), "currency" to call.currency)
    }

    route("POST", "v1/shera/deeplink/branch.io") { call ->
        val params = call.json.obj("params").filterValues { it != null && it.toString().isNotEmpty() }
        val query = (mapOf("action" to call.json.str("action"), "isModal" to call.json.bool("isModal")) + params)
            .filterValues { it != null }.entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        "nordavio://${call.json.text("page")}?$query"
    }

    // ---- saved passengers and passport files ----

    route("GET", "v1/authentication/userpassenger/all") { call -> call.requireUser().passengers.map { store.passengerJson(it) } }

    route("POST", "v1/authentication/userpassenger") { call ->
        val u = call.requireUser()
        store.checkPassenger(call.json)
        val p = call.json.toMutableMap().apply { this["id"] = store.nextId() }
        u.passengers += p
        store.passengerJson(p)
    }

    route("PUT", "v1/authentication/userpassenger") { call ->
        val p = call.requireUser().passengers.firstOrNull { it.int("id") == call.json.int("id") }
            ?: throw ApiError(404, "No saved passenger ${call.json.str("id")}", "id")
        store.checkPassenger(call.json)
        p.putAll(call.json - "id")
        p["isEdited"] = true
        store.passengerJson(p)
    }

    route("DELETE", "v1/authentication/userpassenger") { call ->
        val u = call.requireUser()
        val p = u.passengers.firstOrNull { it.int("id") == call.q("id").toIntOrNull() } ?: throw ApiError(404, "No saved passenger ${call.query["id"]}", "id")
        u.passengers.remove(p)
        store.passengerJson(p)
    }

    route("POST", "v1/authentication/file/upload-file") { call ->
        call.requireUser()
        val id = store.nextId()
        store.uploads[id] = call.filePart().also { if (it.isEmpty()) throw ApiError(400, "The file is empty", "file") }
        mapOf("id" to id)
    }

    // Reads the two machine-readable lines of a passport page sent as text; a photo can't be read here.
    route("POST", "v1/authentication/passport-scanner") { call ->
        val lines = String(call.filePart()).lines().map { it.trim() }.filter { l -> l.length == 44 && l.all { it.isUpperCase() || it.isDigit() || it == '<' } }
        if (lines.size < 2 || !lines[0].startsWith("P")) throw ApiError(422, "The passport page could not be read; enter the details by hand", "file")
        val (top, bottom) = lines
        val names = top.substring(5).split("<<", limit = 2).map { it.replace('<', ' ').trim() }
        fun day(yymmdd: String, past: Boolean): String {
            val yy = yymmdd.take(2).toInt()
            val year = if (past && yy > LocalDate.now().year % 100) 1900 + yy else 2000 + yy
            return "$year-${yymmdd.substring(2, 4)}-${yymmdd.substring(4, 6)}"
        }
        mapOf("firstName" to names.getOrNull(1).orEmpty(), "lastName" to names[0], "documentNumber" to bottom.take(9).trimEnd('<'),
            "dateOfBirth" to day(bottom.substring(13, 19), true), "dateOfExpiration" to day(bottom.substring(21, 27), false),
            "sex" to when (bottom[20]) { 'M' -> "Male"; 'F' -> "Female"; else -> "" }, "countryRegion" to top.substring(2, 5), "nationality" to bottom.substring(10, 13))
    }

    // ---- addresses for cash on delivery ----

    route("GET", "v1/core/user-address/get-all") { call -> call.requireUser().addresses.map { store.addressJson(it) } }

    val saveAddress: Handler = { call ->
        val u = call.requireUser()
        val b = call.json
        listOf("fullName", "firstPhoneNumber", "address").forEach { b.text(it) }
        val lat = b.str("latitude")?.toDoubleOrNull()?.takeIf { it in -90.0..90.0 } ?: throw ApiError(400, "latitude is not valid", "latitude")
        val lon = b.str("longitude")?.toDoubleOrNull()?.takeIf { it in -180.0..180.0 } ?: throw ApiError(400, "longitude is not valid", "longitude")
        val a = b.int("id")?.let { id -> u.addresses.firstOrNull { it.int("id") == id } ?: throw ApiError(404, "No address $id", "id") }
            ?: mutableMapOf<String, Any?>("id" to store.nextId()).also { u.addresses += it }
        a.putAll(b - "id")
        a["latitude"] = lat
        a["longitude"] = lon
        store.addressJson(a)
    }
    route("POST", "v1/core/user-address/create", saveAddress)
    route("POST", "v1/core/user-address/update", saveAddress)

    route("GET", "v1/core/geocoding/get-address-by-point") { call ->
        val lat = call.q("latitude").toDouble()
        val lon = call.q("longitude").toDouble()
        val city = store.nearestAirport(lat, lon)
        val km = distanceKm(lat, lon, city.num("lat")!!, city.num("lon")!!)
        mapOf("address" to "${"%.1f".format(km)} km from ${city.str("city")} airport, ${store.country(city.str("country"))?.str("en")}")
    }

    // ---- support ----

    route("POST", "v1/common/user-support") { call ->
        val b = call.json
        b.text("fullName")
        if (!email.matches(b.text("email"))) throw ApiError(400, "Enter a valid email address", "email")
        b.text("message")
        val id = store.nextId()
        store.supportRequests += b + mapOf("id" to id, "userId" to call.user?.id)
        mapOf("id" to id)
    }

    route("GET", "v1/commercial/user-support/contact-options/{uniqueId}") { call ->
        store.config.obj("contactOptions") + mapOf("uniqueId" to call.params["uniqueId"])
    }

    route("POST", "v2/commercial/user-event/add") { call ->
        call.json.text("eventType")
        store.userEvents += call.json + mapOf("userId" to call.user?.id)
        true
    }
}
