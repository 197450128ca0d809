package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalFareRuleResponse(
    val fareRuleConditions: List<FareRuleConditionResponse>?
):Parcelable{
    /**
     * A null condition list becomes an empty list, so the domain model gets a non-null list.
     */
    fun toDomainModel() = ZallaNixFareRuleDomainModel(
        fareRuleConditions?.map { it.toDomainModel() } ?: listOf()
    )
}
