package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.ProposalLabelItemDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalLabelItemResponse(
    val name: String?,
    val isHidden: Boolean?,
):Parcelable{
    /**
     * A null name becomes an empty string, and a null isHidden becomes false.
     */
    fun toDomainModel() = ProposalLabelItemDomainModel(
        name = name ?: "",
        isHidden = isHidden ?: false
    )
}
