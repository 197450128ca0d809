/*
 * Shared Compose text styles. Each style fixes a size in sp and, except body and caption, a
 * weight, and takes its colour from AppColors: textPrimary for most styles, textSecondary for
 * subtitle and caption. The functions return the same TextStyle instances as the properties.
 */
package app.presets

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    val body = TextStyle(fontSize = 14.sp, color = AppColors.textPrimary)
    val price = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    val heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    val subtitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.textSecondary)
    val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.textPrimary)
    val caption = TextStyle(fontSize = 12.sp, color = AppColors.textSecondary)

    fun body() = body
    fun caption() = caption
    fun heading() = heading
    fun label() = label
    fun subtitle() = subtitle
}
