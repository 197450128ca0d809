/*
 * Parcelable country record with two numeric ids and text fields for title, language, codes and
 * flag, all with defaults.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryDomainModel(
    val id: Int = 0,
    val itemId: Int = 0,
    val title: String = "",
    val language: String = "",
    val code: String = "",
    val phoneCode: String = "",
    val flagCode: String = ""
) : Parcelable
