/*
 * Holds an update prompt's title and text; isForce and isSoft match the type "force" or "soft",
 * case-insensitively.
 */
package trips.domain.model

import java.util.Locale

data class AppUpdateStateDomainModel(
    val updateType: String,
    val title: String,
    val desc: String
) {

    fun isForce() = updateType.lowercase(Locale.getDefault()) == "force"

    fun isSoft() = updateType.lowercase(Locale.getDefault()) == "soft"

}
