/*
 * Converts ProposalAppearanceResponse to and from a JSON object with "banners", "bannersWithLink"
 * and "hasRouteDirectFlight". Each field gets its own adapter, resolved from Moshi at
 * construction, and the list adapters hand element parsing to whatever adapters Moshi holds for
 * the element types. fromJson leaves absent keys null. toJson writes all three names in a fixed
 * order.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProposalAppearanceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProposalAppearanceResponse>() {
    /**
     * selectName returns 0, 1 or 2 in this order to match the when branches in fromJson; it
     * returns -1 for an unlisted key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("banners", "bannersWithLink", "hasRouteDirectFlight")
    /**
     * Types.newParameterizedType keeps the element type despite erasure, so Moshi can build a list
     * adapter for FlightBannerProposalResponse elements.
     */
    private val nullableListOfFlightBannerProposalResponseAdapter: JsonAdapter<List<FlightBannerProposalResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FlightBannerProposalResponse::class.java
            ),
            emptySet(), "banners"
        )
    private val nullableListOfBannerWithLinkResponseAdapter: JsonAdapter<List<BannerWithLinkResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BannerWithLinkResponse::class.java
            ),
            emptySet(), "bannersWithLink"
        )
    /**
     * The boxed Boolean type lets a missing or null flag stay null instead of becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "hasRouteDirectFlight"
    )

    override fun fromJson(reader: JsonReader): ProposalAppearanceResponse {
        var banners: List<FlightBannerProposalResponse>? = null
        var bannersWithLink: List<BannerWithLinkResponse>? = null
        var hasRouteDirectFlight: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> banners =
                    nullableListOfFlightBannerProposalResponseAdapter.fromJson(reader)

                1 -> bannersWithLink =
                    nullableListOfBannerWithLinkResponseAdapter.fromJson(reader)

                // A repeated key overwrites the earlier value, so the last occurrence wins for
                // each of the three fields.
                2 -> hasRouteDirectFlight = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unlisted keys are ignored, and skipValue consumes nested arrays or objects
                    // whole.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return ProposalAppearanceResponse(
            banners = banners,
            bannersWithLink = bannersWithLink,
            hasRouteDirectFlight = hasRouteDirectFlight
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProposalAppearanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null lists or a null flag pass straight through; Moshi's JsonWriter drops a name
        // followed by null unless serializeNulls is on.
        writer.beginObject()
        writer.name("banners")
        nullableListOfFlightBannerProposalResponseAdapter.toJson(writer, value_.banners)
        writer.name("bannersWithLink")
        nullableListOfBannerWithLinkResponseAdapter.toJson(writer, value_.bannersWithLink)
        writer.name("hasRouteDirectFlight")
        nullableBooleanAdapter.toJson(writer, value_.hasRouteDirectFlight)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 48 is the exact output length: 21 prefix characters, 26 for the class name and
        // 1 for ')'.
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("ProposalAppearanceResponse")
            append(')')
        }
    }
}
