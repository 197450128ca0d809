package app.nordavio.common.data.remote.response

import model.IdentificationType
import model.RequirementType
import android.os.Parcelable
import app.nordavio.common.domain.model.PassengerRequirementsDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PassengerRequirementsResponse(
    val name: String?,
    val category: String?,
    val showForIraqiNationality: Boolean?,
    val showForOtherNationality: Boolean?,
) : Parcelable {
    /**
     * A null name or category reaches fromText or fromRequirementType as an empty string, and null flags become false.
     */
    fun toDomainModel() = PassengerRequirementsDomainModel(
        name = IdentificationType.fromText(name ?: ""),
        category = RequirementType.fromRequirementType(category ?: ""),
        showForIraqi = showForIraqiNationality ?: false,
        showForOthers = showForOtherNationality ?: false,
    )
}
