/*
 * Converts a support option payload into its domain model, with show defaulting to false and
 * missing strings to empty. A missing action becomes a CALL action with all strings empty, not a
 * NONE action.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.SupportOptionActionDomainModel
import app.nordavio.common.domain.model.SupportOptionDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportOptionResponse(
    val show: Boolean?,
    val key: String?,
    val title: String?,
    val titleLocale: String?,
    val icon: String?,
    val action: SupportOptionActionResponse?,
) {

    fun toDomainModel() = SupportOptionDomainModel(
        show ?: false,
        key ?: "",
        title ?: "",
        titleLocale ?: "",
        icon ?: "",
        action?.toDomainModel() ?: SupportOptionActionDomainModel(
            SupportOptionActionResponse.ActionType.CALL, "", "", "", ""
        )
    )
}
