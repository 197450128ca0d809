/*
 * Moshi adapter that reads and writes AuthSuccessResponse as a JSON object with token and
 * loginOrRegister. Both fields go through one nullable String adapter, so null and missing values
 * both end as null.
 */
package app.nordavio.login_and_register.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthSuccessResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthSuccessResponse>() {
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // Option indexes follow this order: selectName returns 0 for token, 1 for loginOrRegister
        // and -1 for any other name.
        this.options = JsonReader.Options.of("token", "loginOrRegister")
        this.nullableStringAdapter = moshi.adapter(String::class.java, setOf(), "token")
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of GeneratedJsonAdapter(AuthSuccessResponse).
        val sb: StringBuilder = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("AuthSuccessResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): AuthSuccessResponse {
        var token: String? = null
        var loginOrRegister: String? = null
        reader.beginObject()
        // Unknown names are skipped together with their values; when a key repeats, the last value
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> loginOrRegister = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AuthSuccessResponse(
            token = token,
            loginOrRegister = loginOrRegister
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthSuccessResponse?) {
        // Null input is rejected here; callers that need null support must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("loginOrRegister")
        nullableStringAdapter.toJson(writer, value_.loginOrRegister)
        writer.endObject()
    }
}
