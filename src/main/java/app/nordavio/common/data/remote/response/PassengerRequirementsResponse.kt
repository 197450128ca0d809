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
     * A null name or category reaches fromValue as an empty string, and null flags become false.
     */
    fun toDomainModel() = PassengerRequirementsDomainModel(
        name = IdentificationType.fromValue(name ?: ""),
        category = RequirementType.fromValue(category ?: ""),
        showForIraqiNationality = showForIraqiNationality ?: false,
        showForOtherNationality = showForOtherNationality ?: false,
    )
}
