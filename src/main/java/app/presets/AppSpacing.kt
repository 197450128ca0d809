/*
 * Shared Compose spacing, size and corner radius values in dp. Many names share one value; for
 * example buttonCornerRadius, cornerRadius, small and spacing_08 are all 8.dp, and contentPadding,
 * medium and outerPadding are all 16.dp. A change to one name does not change the others. The
 * functions return the same values as the properties, for callers that use call syntax, and only
 * some of the properties have one.
 */
package app.presets

import androidx.compose.ui.unit.dp

object AppSpacing {
    val buttonCornerRadius = 8.dp
    val buttonHeight = 48.dp
    val buttonRadius = 8.dp
    val checkboxCornerRadius = 4.dp
    val contentPadding = 16.dp
    val cornerRadius = 8.dp
    val elevation = 4.dp
    val extraSmall = 2.dp
    val horizontalPadding = 16.dp
    val iconSpacing = 8.dp
    val imageSpacing = 8.dp
    val innerPadding = 12.dp
    val innerSpacing = 8.dp
    val itemPadding = 12.dp
    val itemSpacing = 8.dp
    val large = 24.dp
    val loaderSize = 24.dp
    val medium = 16.dp
    val mediumSpacing = 12.dp
    val outerPadding = 16.dp
    val radius_medium = 8.dp
    val sectionGap = 16.dp
    val sectionSpacing = 24.dp
    val sliderSpacing = 16.dp
    val small = 8.dp
    val smallSpacing = 8.dp
    val spacing_04 = 4.dp
    val spacing_06 = 6.dp
    val spacing_08 = 8.dp
    val textEndPadding = 8.dp
    val tiny = 4.dp
    val xLarge = 32.dp

    fun buttonCornerRadius() = buttonCornerRadius
    fun buttonHeight() = buttonHeight
    fun checkboxCornerRadius() = checkboxCornerRadius
    fun contentPadding() = contentPadding
    fun cornerRadius() = cornerRadius
    fun iconSpacing() = iconSpacing
    fun itemSpacing() = itemSpacing
    fun large() = large
    fun loaderSize() = loaderSize
    fun medium() = medium
    fun sectionGap() = sectionGap
    fun sectionSpacing() = sectionSpacing
    fun small() = small
    fun xLarge() = xLarge
}
