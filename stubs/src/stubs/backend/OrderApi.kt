/*
 * Backend stand-in, orders: flight and hotel orders created from the confirm calls, discount codes,
 * payment options, payment by wallet, at the office or cash on delivery, order and voucher status,
 * my trips, flight reviews and ticket PDFs. Online card payment goes to an outside gateway that is not
 * rebuilt: its page here takes no payment and the order stays unpaid unless a test calls
 * BackendServer.markPaidOnline. An unpaid order lapses after 20 minutes and its seats are freed.
 */
package stubs.backend

import java.net.URLEncoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class Order(val id: Int, val coreId: Int, val userId: Int, val service: String, val totalUsd: Double, val passengers: List<Json>, val phone: String) {
    val created: LocalDateTime = LocalDateTime.now()
    var proposal: Proposal? = null
    var stay: HotelSession? = null
    var hotelId = ""
    var roomId = ""
    var rooms: List<Json> = emptyList()
    var status = "Pending"
    var paymentType = ""
    var discountCode = ""
    var discountUsd = 0.0
    var walletUsd = 0.0
    var address: Json? = null
    var raldeTec: String? = null
    var rates: Map<Int, Int> = emptyMap()
    var review: String? = null
    val issued get() = status == "Issued"
    val payableUsd get() = totalUsd - discountUsd
}

private val statusTitles = mapOf("Pending" to "Awaiting payment", "AwaitingOfficePayment" to "Pay at our office", "AwaitingCashCollection" to "Cash on delivery booked",
    "Issued" to "Issued", "Expired" to "Expired")
private val paymentTitles = mapOf("online" to "Online payment", "wallet" to "Wallet", "cao" to "Payment at office", "cod" to "Cash on delivery", "" to "Not paid yet")

fun Store.findOrder(id: String?, call: Call): Order {
    val user = call.requireUser()
    val o = orders.firstOrNull { (it.id.toString() == id || it.coreId.toString() == id) && it.userId == user.id }
        ?: throw ApiError(404, "No order $id", "orderId")
    if (o.status == "Pending" && o.created.plusMinutes(20).isBefore(LocalDateTime.now())) {
        o.status = "Expired"
        o.proposal?.legs?.flatMap { it.segments }?.forEach { s -> seatsSold.merge(seatKey(s.no, s.dep.toLocalDate(), o.proposal!!.cabin), -(o.proposal!!.pax[0] + o.proposal!!.pax[1]), Int::plus) }
    }
    return o
}

fun Store.unpaid(o: Order) = o.also { if (it.status != "Pending") throw ApiError(409, "Order ${it.id} can't be paid: ${statusTitles[it.status]}", "orderId") }

fun Store.discountUsd(code: String, o: Order): Double {
    val d = config.objs("discounts").firstOrNull { it.str("code").equals(code.trim(), true) && (it.str("service") ?: o.service) == o.service }
        ?: throw ApiError(400, "This discount code is not valid", "code")
    return minOf(o.totalUsd * d.num("percent")!! / 100, d.num("max")!!)
}

fun Store.applyDiscount(o: Order, code: String?) {
    if (code.isNullOrBlank()) return
    o.discountUsd = discountUsd(code, o)
    o.discountCode = code.trim().uppercase()
}

fun Store.pay(o: Order, type: String) {
    o.paymentType = type
    o.status = "Issued"
}

fun Store.firstDay(o: Order): LocalDate = o.proposal?.legs?.first()?.dep?.toLocalDate() ?: o.stay!!.checkIn

fun Store.lastDay(o: Order): LocalDate = o.proposal?.legs?.last()?.arr?.toLocalDate() ?: o.stay!!.checkOut

private fun day(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))

fun Store.summary(o: Order) = o.proposal?.legs?.joinToString(", ") { "${it.segments.first().flight.str("from")}-${it.segments.last().flight.str("to")} ${it.dep.toLocalDate()}" }
    ?: "${hotels[o.hotelId]!!.str("en")}, ${o.stay!!.checkIn} to ${o.stay!!.checkOut}"

fun Store.flightTripJson(o: Order, call: Call): Json {
    val p = o.proposal!!
    val flown = p.legs.last().arr.isBefore(LocalDateTime.now())
    return mapOf(
        "id" to o.id.toString(), "orderStatusTitle" to statusTitles[o.status], "orderStatus" to o.status,
        "paymentTypeTitle" to paymentTitles[o.paymentType], "paymentType" to o.paymentType, "numberOfPassengers" to o.passengers.size,
        "detail" to mapOf("proposal" to proposalJson(p, call, discountUsd = o.discountUsd)), "currencyType" to call.currency,
        "passengers" to o.passengers.mapIndexed { i, it -> passengerJson(it + mapOf("id" to (it.int("id")?.takeIf { id -> id > 0 } ?: (i + 1)))) },
        "discountAmount" to amount(o.discountUsd, call.currency), "discountCode" to o.discountCode,
        "walletUsed" to (o.paymentType == "wallet"), "walletAmount" to amount(o.walletUsd, call.currency), "optionalServices" to emptyList<Any>(),
        "issued" to o.issued, "failed" to (o.status == "Expired"), "rateReviewEnabled" to (o.issued && flown),
        "displaySteps" to listOf("Booked" to true, "Paid" to (o.status != "Pending" && o.status != "Expired"), "Ticket issued" to o.issued, "Flown" to (o.issued && flown))
            .map { mapOf("title" to it.first, "completed" to it.second) },
        "group" to if (!flown && o.status != "Expired") "Upcoming" else "Past", "flightOrderId" to o.id.toString(),
        "showRateReviewPopup" to (o.issued && flown && o.review == null), "providerOrderId" to "PNR${o.coreId}",
    )
}

fun Store.hotelTripJson(o: Order, call: Call): Json {
    val h = hotels[o.hotelId]!!
    val a = airport(h.str("city"))
    return mapOf(
        "adultsCount" to o.stay!!.rooms.sumOf { it.first }, "canDownloadTicket" to o.issued, "childrenCount" to o.stay!!.rooms.sumOf { it.second.size },
        "cityName" to call.name(a.str("city"), a.str("cityAr")), "coreOrderId" to o.coreId,
        "displaySteps" to listOf("Booked" to true, "Paid" to o.issued, "Stayed" to (o.issued && o.stay!!.checkOut.isBefore(LocalDate.now())))
            .let { steps -> steps.mapIndexed { i, s -> mapOf("completed" to s.second, "progress" to (!s.second && (i == 0 || steps[i - 1].second)), "title" to call.name(s.first)) } },
        "formattedCheckIn" to day(o.stay!!.checkIn), "formattedCheckOut" to day(o.stay!!.checkOut), "hotelCoverImage" to "",
        "hotelName" to call.name(h.str("en"), h.str("ar")), "hotelOrderId" to o.id, "hotelPropertyType" to h.str("type"),
        "orderStatus" to o.status, "roomName" to h.objs("rooms").first { it.str("id") == o.roomId }.str("en"),
    )
}

fun Store.hotelDetailJson(o: Order, call: Call): Json {
    val h = hotels[o.hotelId]!!
    val room = h.objs("rooms").first { it.str("id") == o.roomId }
    val a = airport(h.str("city"))
    val country = country(a.str("country"))!!
    val roomUsd = roomTotalUsd(room, o.stay!!)
    val content = hotelContentJson(h, call) + mapOf(
        "star" to h.int("star"), "propertyType" to h.str("type"),
        "location" to mapOf("address" to call.name(h.str("address")), "latitude" to h.num("lat"), "longitude" to h.num("lon"),
            "city" to mapOf("id" to a.str("iata")!!.hashCode(), "name" to call.name(a.str("city"), a.str("cityAr")), "state" to null),
            "country" to mapOf("id" to country.int("id"), "name" to call.name(country.str("en"), country.str("ar")))),
    )
    return mapOf(
        "canDownloadTicket" to o.issued,
        "cancellationPolicies" to listOf(if (room.bool("refundable") == true) call.name("Free cancellation until ${o.stay!!.checkIn.minusDays(2)} 23:59") else call.name("Non-refundable")),
        "checkIn" to o.stay!!.checkIn.atStartOfDay().toString(), "checkOut" to o.stay!!.checkOut.atStartOfDay().toString(), "coreOrderId" to o.coreId,
        "currentDisplayStep" to call.name(statusTitles[o.status]), "hotelContent" to content, "hotelGiataId" to h.str("id"), "orderId" to o.id,
        "paymentGateway" to o.paymentType,
        "rooms" to o.rooms.map { r ->
            mapOf("sylaVikUserPassengerId" to r.int("sylaVikUserPassengerId"), "roomMealPlan" to room.str("meal"), "roomName" to room.str("en"),
                "salesPrice" to amount(roomUsd, call.currency), "salesPricePerNight" to amount(roomUsd / o.stay!!.nights, call.currency),
                "passengers" to (r.objs("adults") + r.objs("children")).map { g ->
                    val age = g.int("age") ?: age(g.str("birthDate"), o.stay!!.checkIn) ?: 0
                    mapOf("age" to age, "ageRange" to if (age < 12) "Child" else "Adult", "firstName" to g.str("firstName"), "lastName" to g.str("lastName"),
                        "passportNumber" to g.str("passportNumber"), "userPassengerId" to g.int("userPassengerId"))
                })
        },
        "salesPriceCurrency" to call.currency, "salesTotalPrice" to amount(o.totalUsd, call.currency), "discountAmount" to amount(o.discountUsd, call.currency),
        "customerPayingPrice" to amount(o.payableUsd, call.currency), "nonRefundable" to (room.bool("refundable") != true),
    )
}

/** A one-page PDF with the given lines of text. */
fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${790 - i * 18} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

fun BackendServer.markPaidOnline(orderId: String) = synchronized(store) {
    store.orders.first { it.id.toString() == orderId || it.coreId.toString() == orderId }.let { store.unpaid(it); store.pay(it, "online") }
}

fun BackendServer.orderRoutes(store: Store) {
    route("POST", "v2/order/order/create/internationalflight") { call ->
        val user = call.requireUser()
        val detail = call.json.obj("detail")
        val p = store.findProposal(detail.text("proposalId"))
        val passengers = call.json.objs("passengers")
        val counts = IntArray(3)
        passengers.forEach { counts[store.paxType(it.str("birthday"), p.legs.first().dep.toLocalDate())]++ }
        if (!counts.contentEquals(p.pax)) throw ApiError(400, "Passengers by age on the day of travel must be ${p.pax[0]} adults, ${p.pax[1]} children and ${p.pax[2]} infants", "passengers")
        val international = p.legs.flatMap { it.segments }.any { s -> listOf("from", "to").any { store.airport(s.flight.str(it)).str("country") != "IQ" } }
        passengers.forEach { pax ->
            store.checkPassenger(pax)
            if (pax.str("passportNumber").isNullOrBlank() && (international || pax.str("idCardNumber").isNullOrBlank()))
                throw ApiError(400, if (international) "A passport is needed for international flights" else "A passport or national ID is needed", "passportNumber")
        }
        if (store.seatsLeft(p) < p.pax[0] + p.pax[1]) throw ApiError(409, "Not enough seats are left on this flight", "proposalId")
        store.sellSeats(p)
        val o = Order(store.nextId(), store.nextId(), user.id, "IntFlight", store.totalUsd(p), passengers, call.json.str("customerPhoneNumber") ?: (user.countryCode + user.number))
        o.proposal = p
        store.orders += o
        mapOf("orderId" to o.id.toString(), "coreOrderId" to o.coreId.toString())
    }

    route("POST", "v1/hotel/hotels/revalidate") { call ->
        val user = call.requireUser()
        val parts = call.json.text("proposalId").split(':')
        if (parts.size != 3) throw ApiError(400, "proposalId is not valid", "proposalId")
        val s = store.hotelSession(parts[0])
        val hotel = store.findHotel(parts[1])
        val room = hotel.objs("rooms").firstOrNull { it.str("id") == parts[2] && s.rooms.all { party -> store.fits(it, party) } }
            ?: throw ApiError(404, "This room is no longer available", "proposalId")
        val rooms = call.json.objs("rooms")
        if (rooms.size != s.rooms.size) throw ApiError(400, "Guests are needed for each of the ${s.rooms.size} rooms", "rooms")
        rooms.forEachIndexed { i, r ->
            if (r.objs("adults").size != s.rooms[i].first || r.objs("children").size != s.rooms[i].second.size)
                throw ApiError(400, "Room ${i + 1} is for ${s.rooms[i].first} adults and ${s.rooms[i].second.size} children", "rooms")
            (r.objs("adults") + r.objs("children")).forEach { g -> g.text("firstName"); g.text("lastName") }
        }
        val o = Order(store.nextId(), store.nextId(), user.id, "Hotel", store.roomTotalUsd(room, s) * s.rooms.size,
            rooms.flatMap { it.objs("adults") + it.objs("children") }, call.json.str("customerPhoneNumber") ?: (user.countryCode + user.number))
        o.stay = s
        o.hotelId = hotel.str("id")!!
        o.roomId = room.str("id")!!
        o.rooms = rooms
        o.raldeTec = call.json.str("raldeTec")
        store.orders += o
        mapOf("orderId" to o.id.toString(), "coreOrderId" to o.coreId.toString())
    }

    route("GET", "v1/hotel/hotels/orders/status/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        val room = store.hotels[o.hotelId]?.objs("rooms")?.firstOrNull { it.str("id") == o.roomId } ?: throw ApiError(404, "Order ${o.id} is not a hotel order", "orderId")
        val usd = store.roomTotalUsd(room, o.stay!!)
        mapOf("checkIn" to o.stay!!.checkIn.toString(), "checkOut" to o.stay!!.checkOut.toString(), "raldeTec" to (o.raldeTec != null), "raldeTecTime" to o.raldeTec.orEmpty(),
            "orderId" to o.id, "coreOrderId" to o.coreId, "proposalId" to "${o.stay!!.id}:${o.hotelId}:${o.roomId}",
            "rooms" to o.rooms.mapIndexed { i, _ -> mapOf("roomId" to "${o.roomId}-${i + 1}", "salesPrice" to store.amount(usd, call.currency), "salesPricePerNight" to store.amount(usd / o.stay!!.nights, call.currency)) },
            "salesPriceCurrency" to call.currency, "salesTotalPrice" to store.amount(o.payableUsd, call.currency), "sessionId" to o.stay!!.id,
            "status" to when (o.status) { "Issued" -> "Booked"; "Pending" -> "ReadyToPay"; "Expired" -> "ProviderBookingFailed"; else -> "BookPending" })
    }

    route("GET", "v2/order/order/get-order-status/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        mapOf("success" to o.issued, "requestAgain" to false, "title" to statusTitles[o.status], "description" to store.summary(o))
    }

    route("GET", "v1/core/order/check-ready-for-payment") { call ->
        val o = store.findOrder(call.q("orderId"), call)
        val ready = o.status == "Pending"
        mapOf("success" to ready, "requestAgain" to false, "title" to if (ready) "Ready for payment" else statusTitles[o.status],
            "description" to if (ready) "Pay before ${o.created.plusMinutes(20).toLocalTime().withNano(0)} to keep this booking" else "This order can't be paid")
    }

    route("POST", "v1/core/discount/validate-by-orderid-and-get-amount") { call ->
        val o = store.unpaid(store.findOrder(call.json.text("orderId"), call))
        store.applyDiscount(o, call.json.text("code"))
        mapOf("code" to o.discountCode, "amount" to store.amount(o.discountUsd, call.currency),
            "successMessage" to "${o.discountCode} takes ${store.money(o.discountUsd, call.currency)} off your order",
            "finalCustomerPayingPrices" to store.rates.keys.map { mapOf("price" to store.amount(o.payableUsd, it), "currency" to it, "discountAmount" to store.amount(o.discountUsd, it)) },
            "paymentType" to o.paymentType)
    }

    route("GET", "v4/core/payment-option/get-available-payment-options") { call ->
        val o = store.unpaid(store.findOrder(call.q("orderId"), call))
        store.applyDiscount(o, call.query["discountCode"])
        val user = call.requireUser()
        fun price(feePercent: Double = 0.0): Json {
            val fee = o.payableUsd * feePercent / 100
            return mapOf("amount" to store.amount(o.totalUsd, call.currency), "currencyISO4217" to call.currency, "currencyLocale" to call.currency,
                "discountAmount" to store.amount(o.discountUsd, call.currency), "payableAmount" to store.amount(o.payableUsd + fee, call.currency), "paymentFee" to store.amount(fee, call.currency))
        }
        fun option(type: String, title: String, description: String, enable: Boolean, selected: Boolean, feePercent: Double = 0.0) = mapOf(
            "badge" to null, "defaultIcon" to "", "selectedIcon" to "", "description" to description, "descriptionLocale" to description, "enable" to enable,
            "price" to price(feePercent), "selected" to selected, "showCurrency" to true, "title" to title, "titleLocale" to title, "type" to type)
        val walletEnough = user.walletUsd >= o.payableUsd
        val codCity = o.proposal?.legs?.first()?.segments?.first()?.flight?.str("from") ?: store.hotels[o.hotelId]?.str("city")
        mapOf("noticeMessageLocale" to "Pay within 20 minutes of booking to keep this order", "methods" to listOf(
            mapOf("icon" to "", "titleLocale" to "Pay online", "type" to "online", "noticeMessageLocale" to "", "isExpandable" to true, "isExpanded" to true, "badge" to null,
                "options" to store.config.objs("gateways").mapIndexed { i, g ->
                    option(g.str("gateway")!!, g.str("en")!!, if (g.num("feePercent")!! > 0) "${g.num("feePercent")}% fee" else "No fee", true, i == 0 && !walletEnough, g.num("feePercent")!!)
                }),
            mapOf("icon" to "", "titleLocale" to "Wallet", "type" to "wallet", "noticeMessageLocale" to "", "isExpandable" to false, "isExpanded" to true, "badge" to null,
                "options" to listOf(option("wallet", "Wallet", "Balance ${store.money(user.walletUsd, call.currency)}", walletEnough, walletEnough))),
            mapOf("icon" to "", "titleLocale" to "Pay later", "type" to "offline", "noticeMessageLocale" to "", "isExpandable" to true, "isExpanded" to false, "badge" to null,
                "options" to listOf(
                    option("office", "At our office", store.config.obj("office").str("address")!!, true, false),
                    option("cod", "Cash on delivery", "We collect the cash at your address", codCity in store.config["codCities"] as List<*>, false))),
        ))
    }

    route("GET", "v1/core/online-payment/gateways-data") { call ->
        val o = store.unpaid(store.findOrder(call.q("orderId"), call))
        store.applyDiscount(o, call.query["discount"])
        store.config.objs("gateways").map { g ->
            mapOf("gateway" to g.str("gateway"), "title" to g.str("en"), "currency" to call.currency,
                "payable" to store.amount(o.payableUsd * (1 + g.num("feePercent")!! / 100), call.currency))
        }
    }

    route("POST", "v1/core/online-payment/order-pay") { call ->
        val o = store.unpaid(store.findOrder(call.json.text("orderId"), call))
        store.applyDiscount(o, call.json.str("discountCode"))
        val gateway = call.json.text("gateway")
        if (store.config.objs("gateways").none { it.str("gateway") == gateway }) throw ApiError(400, "Unknown payment gateway $gateway", "gateway")
        mapOf("interfaceUrl" to "${call.baseUrl}gateway/${o.coreId}?gateway=$gateway&redirect=${URLEncoder.encode(call.json.text("redirectUrl"), "UTF-8")}")
    }

    route("GET", "gateway/{orderId}") { call ->
        val redirect = call.q("redirect")
        val back = redirect + (if ('?' in redirect) "&" else "?") + "status=false&title=" + URLEncoder.encode("Payment not taken", "UTF-8")
        Raw("text/html; charset=utf-8", ("<html><body><h3>Payment gateway</h3><p>This stand-in gateway takes no card payments; order ${call.params["orderId"]} " +
            "stays unpaid.</p><a href=\"$back\">Back to the app</a></body></html>").toByteArray())
    }

    route("POST", "v1/core/wallet/order-pay") { call ->
        val user = call.requireUser()
        val o = store.unpaid(store.findOrder(call.json.text("orderId"), call))
        store.applyDiscount(o, call.json.str("discountCode"))
        if (user.walletUsd < o.payableUsd) throw ApiError(402, "Your wallet balance is not enough for this order", "wallet")
        user.walletUsd -= o.payableUsd
        o.walletUsd = o.payableUsd
        store.pay(o, "wallet")
        true
    }

    route("POST", "v1/core/cash-at-office/create") { call ->
        val o = store.unpaid(store.findOrder(call.json.text("orderId"), call))
        store.applyDiscount(o, call.json.str("discountCode"))
        o.paymentType = "cao"
        o.status = "AwaitingOfficePayment"
        mapOf("orderId" to o.id, "payBefore" to o.created.plusHours(24).iso(), "address" to store.config.obj("office").str("address"))
    }

    fun served(call: Call, addressId: String?): Json {
        val a = call.requireUser().addresses.firstOrNull { it.str("id") == addressId } ?: throw ApiError(404, "No address $addressId", "userAddressId")
        if (store.addressJson(a)["isOutOfService"] == true) throw ApiError(400, "Cash on delivery doesn't reach this address", "userAddressId")
        return a
    }

    route("GET", "v2/core/cash-on-delivery-pickup/get-pickup-time") { call ->
        store.unpaid(store.findOrder(call.q("OrderId"), call))
        served(call, call.q("UserAddressId"))
        (1L..2).flatMap { d -> listOf("10:00" to "13:00", "14:00" to "17:00").map { mapOf("date" to LocalDate.now().plusDays(d).toString(), "from" to it.first, "to" to it.second) } }
    }

    route("POST", "v2/core/cash-on-delivery-pickup/submit-pickup-request") { call ->
        val o = store.unpaid(store.findOrder(call.json.text("orderId"), call))
        o.address = served(call, call.json.str("userAddressId"))
        store.applyDiscount(o, call.json.str("discountCode"))
        o.paymentType = "cod"
        o.status = "AwaitingCashCollection"
        store.nextId()
    }

    route("GET", "v1/core/order/get-final-voucher-landing/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        // The payment types as the app names them (app.order.model.PaymentType).
        val type = when (o.paymentType) { "cao" -> "CashAtOffice"; "cod" -> "CashOnDelivery"; "" -> ""; else -> "Online" }
        val office = store.config.obj("office")
        mapOf("coreOrderId" to o.coreId, "serviceOrderId" to o.id, "serviceType" to o.service,
            "voucherFinalizationStatus" to when (o.status) { "Issued" -> "Issued"; "Expired" -> "Failed"; else -> "Pending" },
            "paymentSection" to mapOf("icon" to "", "title" to paymentTitles[o.paymentType], "description" to statusTitles[o.status],
                "isSuccessful" to (o.status != "Pending" && o.status != "Expired"), "type" to type.ifEmpty { "none" },
                "payable" to mapOf("amount" to store.amount(o.payableUsd, call.currency), "label" to if (o.issued) "Paid" else "To pay", "currency" to call.currency),
                "changeMethodSection" to mapOf("phoneNumber" to office.str("phone"), "message" to "Call us to change how you pay", "label" to "Call"),
                "addressSection" to mapOf("icon" to "", "label" to when (o.paymentType) { "cao" -> office.str("address"); "cod" -> o.address?.str("address"); else -> "" })),
            "orderSection" to mapOf("icon" to "", "title" to "Order ${o.id}", "description" to store.summary(o), "paymentType" to type, "paymentTypeTitle" to paymentTitles[o.paymentType],
                "notice" to mapOf("icon" to "", "title" to statusTitles[o.status],
                    "description" to if (o.issued) "Your ticket is ready in My Trips" else "The ticket is issued once the payment is received")))
    }

    route("GET", "v3/order/order/get-my-orders/internationalflight") { call ->
        val user = call.requireUser()
        store.orders.filter { it.userId == user.id && it.service == "IntFlight" }.map { store.flightTripJson(store.findOrder(it.id.toString(), call), call) }
    }

    route("GET", "v2/order/order/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        if (o.proposal == null) throw ApiError(404, "Order ${o.id} is not a flight order", "orderId")
        store.flightTripJson(o, call)
    }

    route("GET", "v1/hotel/hotels/orders/my-trips/list") { call ->
        val user = call.requireUser()
        val (past, upcoming) = store.orders.filter { it.userId == user.id && it.service == "Hotel" }.map { store.findOrder(it.id.toString(), call) }
            .partition { it.status == "Expired" || it.stay!!.checkOut.isBefore(LocalDate.now()) }
        mapOf("pastHotelOrders" to past.map { store.hotelTripJson(it, call) }, "upcomingHotelOrders" to upcoming.map { store.hotelTripJson(it, call) })
    }

    route("GET", "v1/hotel/hotels/orders/my-trips/detail/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        if (o.stay == null) throw ApiError(404, "Order ${o.id} is not a hotel order", "orderId")
        store.hotelDetailJson(o, call)
    }

    fun reviewJson(o: Order, call: Call) = mapOf("airOrderId" to o.id, "created" to (o.review != null), "review" to o.review,
        "flightGroups" to o.proposal!!.legs.mapIndexed { legIndex, leg ->
            mapOf("flightSegments" to leg.segments.mapIndexed { i, s ->
                val segmentId = legIndex * 10 + i + 1
                fun place(code: String) = store.airport(code).let { mapOf("airportName" to it.str("en"), "cityName" to it.str("city"), "countryCode" to it.str("country"), "iataCode" to code) }
                val carrier = store.airlines[s.no.take(2)]!!
                mapOf("airOrderSegmentId" to segmentId, "departureDateTime" to s.dep.spaced(), "origin" to place(s.flight.str("from")!!), "destination" to place(s.flight.str("to")!!),
                    "flightNumber" to s.no, "isReturn" to (legIndex > 0), "operatingCarrier" to mapOf("iataCode" to carrier.str("code"), "name" to carrier.str("en"), "logoUrl" to ""),
                    "rate" to o.rates[segmentId])
            })
        })

    route("GET", "v1/international-flight/order/rate-and-reviews/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        if (o.proposal == null) throw ApiError(404, "Order ${o.id} is not a flight order", "orderId")
        reviewJson(o, call)
    }

    route("POST", "v1/international-flight/order/rate-and-reviews/{orderId}") { call ->
        val o = store.findOrder(call.params["orderId"], call)
        if (o.proposal == null || !o.issued) throw ApiError(409, "Only a ticketed flight can be reviewed", "orderId")
        val ids = o.proposal!!.legs.flatMapIndexed { l, leg -> leg.segments.indices.map { l * 10 + it + 1 } }
        o.rates = call.json.objs("flightSegments").associate { s ->
            val id = s.int("airOrderSegmentId")?.takeIf { it in ids } ?: throw ApiError(400, "Unknown flight segment ${s.str("airOrderSegmentId")}", "airOrderSegmentId")
            id to (s.int("rate")?.takeIf { it in 1..5 } ?: throw ApiError(400, "A rate is from 1 to 5", "rate"))
        }
        o.review = call.json.str("review").orEmpty()
        reviewJson(o, call)
    }

    fun ticket(call: Call, service: String): Raw {
        val o = store.findOrder(call.params["id"], call)
        if (o.service != service || !o.issued) throw ApiError(409, "Order ${o.id} has no ticket yet", "orderId")
        val lines = mutableListOf(if (service == "Hotel") "Hotel voucher" else "E-ticket", "Order ${o.id} / booking PNR${o.coreId}", "")
        o.proposal?.legs?.flatMap { it.segments }?.forEach { s -> lines += "${s.no}  ${s.flight.str("from")} ${s.dep.iso().take(16)} -> ${s.flight.str("to")} ${s.arr.iso().take(16)}" }
        o.stay?.let { lines += "${store.hotels[o.hotelId]!!.str("en")}, check-in ${it.checkIn}, check-out ${it.checkOut}" }
        lines += ""
        o.passengers.forEach { p -> lines += "${p.str("englishFirstName") ?: p.str("firstName")} ${p.str("englishLastName") ?: p.str("lastName")}".uppercase() }
        lines += listOf("", "Paid: ${store.money(o.payableUsd, "USD")} (${paymentTitles[o.paymentType]})")
        return Raw("application/pdf", pdf(lines))
    }
    route("GET", "v1/order/order/get-order-ticket-pdf-file/IntFlight/{id}") { call -> ticket(call, "IntFlight") }
    route("GET", "v1/hotel/hotels/orders/download-ticket/{id}") { call -> ticket(call, "Hotel") }
}
