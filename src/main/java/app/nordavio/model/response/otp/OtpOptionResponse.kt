package app.nordavio.model.response.otp

import app.nordavio.model.domain.otp.OtpOptionDomainModel
import com.squareup.moshi.JsonClass
import app.nordavio.model.domain.otp.DefaultType

@JsonClass(generateAdapter = true)
data class OtpOptionResponse(
    val desc: String?,
    val icon: String?,
    val isSelected: Boolean?,
    val showInFirstTry: Boolean?,
    val showInRetry: Boolean?,
    val title: String?,
    val type: String?
) {
  /**
   * Absent flags read as false. type is parsed, while rawType keeps the raw string, empty when the
   * field is missing.
   */
  fun toDomainModel() = OtpOptionDomainModel(
      description = desc.orEmpty(),
      icon = icon.orEmpty(),
      isSelected = isSelected ?: false,
      showInFirstTry = showInFirstTry ?: false,
      showInRetry = showInRetry ?: false,
      title = title.orEmpty(),
      type = DefaultType.parse(type ?: ""),
      rawType = type.orEmpty()
  )
}
