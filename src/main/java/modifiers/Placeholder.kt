package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.presets.AppColors

/**
 * Marks content that is still loading with a plain rounded block.
 */
fun Modifier.placeholder(): Modifier = clip(RoundedCornerShape(4.dp)).background(AppColors.shimmerBaseColor)
