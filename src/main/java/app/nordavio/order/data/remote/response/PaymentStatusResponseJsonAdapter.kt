/*
 * Reads and writes PaymentStatusResponse as a JSON object for Moshi. The constructor resolves one
 * delegate adapter per field type from the given Moshi instance. fromJson matches each incoming
 * key against a fixed name table and stores the decoded value in a local variable, then builds the
 * response once the object closes. toJson writes all six names in a fixed order, each through the
 * same delegate used for reading.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaymentStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentStatusResponse>() {
  /**
   * The index order here must match the branches in fromJson. selectName returns the position of
   * the matched key, so coreOrderId is 0 and orderSection is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coreOrderId", "serviceOrderId",
      "serviceType", "voucherFinalizationStatus", "paymentSection", "orderSection")

  /**
   * One Long adapter serves both id fields. javaObjectType asks Moshi for the boxed type, so a
   * JSON null is accepted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "coreOrderId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serviceType")

  private val nullableMethodPaymentResponseAdapter: JsonAdapter<MethodPaymentResponse?> =
      moshi.adapter(MethodPaymentResponse::class.java, emptySet(), "paymentSection")

  private val nullableMethodOrderResponseAdapter: JsonAdapter<MethodOrderResponse?> =
      moshi.adapter(MethodOrderResponse::class.java, emptySet(), "orderSection")

  public override fun fromJson(reader: JsonReader): PaymentStatusResponse {
    var coreOrderId: Long? = null
    var serviceOrderId: Long? = null
    var serviceType: String? = null
    var voucherFinalizationStatus: String? = null
    var paymentSection: MethodPaymentResponse? = null
    var orderSection: MethodOrderResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their value. A key repeated in the
      // input overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> coreOrderId = nullableLongAdapter.fromJson(reader)
        1 -> serviceOrderId = nullableLongAdapter.fromJson(reader)
        2 -> serviceType = nullableStringAdapter.fromJson(reader)
        3 -> voucherFinalizationStatus = nullableStringAdapter.fromJson(reader)
        4 -> paymentSection = nullableMethodPaymentResponseAdapter.fromJson(reader)
        5 -> orderSection = nullableMethodOrderResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields absent from the JSON stay null, because nothing here enforces their presence.
    return PaymentStatusResponse(
        coreOrderId = coreOrderId,
        serviceOrderId = serviceOrderId,
        serviceType = serviceType,
        voucherFinalizationStatus = voucherFinalizationStatus,
        paymentSection = paymentSection,
        orderSection = orderSection,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PaymentStatusResponse?) {
    // A null value is rejected with an exception rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coreOrderId")
    nullableLongAdapter.toJson(writer, value.coreOrderId)
    writer.name("serviceOrderId")
    nullableLongAdapter.toJson(writer, value.serviceOrderId)
    writer.name("serviceType")
    nullableStringAdapter.toJson(writer, value.serviceType)
    writer.name("voucherFinalizationStatus")
    nullableStringAdapter.toJson(writer, value.voucherFinalizationStatus)
    writer.name("paymentSection")
    nullableMethodPaymentResponseAdapter.toJson(writer, value.paymentSection)
    writer.name("orderSection")
    nullableMethodOrderResponseAdapter.toJson(writer, value.orderSection)
    writer.endObject()
  }

  /**
   * A capacity of 43 presizes the builder exactly: 21 chars for "GeneratedJsonAdapter(", 21 for
   * the class name, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentStatusResponse").append(')') }
}
