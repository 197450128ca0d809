/*
 * Wraps a single nullable passenger code that can be read from JSON and passed between Android
 * components as a Parcelable.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaxResponse(
    val code: Int?
): Parcelable
