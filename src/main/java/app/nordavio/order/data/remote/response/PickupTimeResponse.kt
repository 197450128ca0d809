/*
 * Holds a pickup window's from and to strings exactly as received and turns them into the domain
 * model. equals and hashCode compare both strings, treating null as a value, so two responses with
 * the same pair are equal.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.common.domain.model.DateDomainModel
import com.squareup.moshi.JsonClass
import pickup.PickupTimeDomainModel

@JsonClass(generateAdapter = true)
class PickupTimeResponse(
  val from: String?,
  val to: String?,
) {
  /**
   * Each value goes to DateDomainModel.parseDateTime even when null, so handling of a missing or malformed
   * time rests with parse.
   */
  fun toDomainModel(): PickupTimeDomainModel {
    return PickupTimeDomainModel(
        from = DateDomainModel.parseDateTime(from),
        to = DateDomainModel.parseDateTime(to)
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PickupTimeResponse) return false
    if (from != other.from) return false
    if (to != other.to) return false
    return true
  }

  /**
   * Example: from = null and to = null gives 0. from = null and to = "x" gives 31 * 0 +
   * "x".hashCode().
   */
  override fun hashCode(): Int {
    var result = from?.hashCode() ?: 0
    result = 31 * result + (to?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PickupTimeResponse(from=$from, to=$to)"
}
