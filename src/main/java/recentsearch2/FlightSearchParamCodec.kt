/*
 * Converts FlightSearchParam to and from JSON with Moshi, using the Kotlin reflection adapter.
 * Each call builds a new Moshi instance and adapter, so the two methods share no state.
 */
package recentsearch2

import app.nordavio.flight_plp.presentation.entity.FlightSearchParam

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class FlightSearchParamCodec {

    fun toJson(data: FlightSearchParam): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(FlightSearchParam::class.java)

        return jsonAdapter.toJson(data)
    }

    fun fromJson(params: String): FlightSearchParam? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(FlightSearchParam::class.java)

        // Returns null for JSON null; malformed text makes Moshi throw instead.
        return jsonAdapter.fromJson(params)
    }
}
