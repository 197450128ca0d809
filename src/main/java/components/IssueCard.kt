/*
 * Draws a status row: an optional remote icon, then a bold title over a description. The title's
 * color depends only on isSuccessful.
 */
package components

import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.common.visibility.loadImageWithCallback

/**
 * Status card at the top of the issue screen: green title when the payment went through, red
 * otherwise.
 */
@Composable
fun IssueCard(title: String, description: String, icon: String, isSuccessful: Boolean) {
    // The row fills the width with 16dp padding, and its children are centered vertically.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Renders nothing for a blank URL, so the text column then starts at the row's padding.
        RemoteIcon(icon)
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                color = if (isSuccessful) Color(0xFF1B873F) else Color(0xFFC62828)
            )
            Text(text = description)
        }
    }
}

@Composable
internal fun RemoteIcon(url: String) {
    // Returning early reserves no space at all, not even an empty 32dp box.
    if (url.isBlank()) return
    // The factory builds the ImageView once; update runs again whenever the URL changes, loading
    // the new image into the same view.
    AndroidView(
        factory = { ImageView(it) },
        update = { it.loadImageWithCallback(url) },
        modifier = Modifier.size(32.dp)
    )
}
