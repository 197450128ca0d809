/*
 * Loads a drawable resource as a Compose ImageBitmap; the cast throws unless the drawable is a
 * BitmapDrawable.
 */
package app.image

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ImageBitmap.Companion.loadImageBitmap(resources: Resources, id: Int): ImageBitmap {
    return ((resources.getDrawable(id, null) as BitmapDrawable).bitmap).asImageBitmap()
}
