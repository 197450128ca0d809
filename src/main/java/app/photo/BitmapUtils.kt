/*
 * Stateless helpers. One decodes an image from a content Uri and rotates it by its EXIF tag; the
 * other builds a two-item popup menu and calls the matching lambda.
 */
package app.photo

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.exifinterface.media.ExifInterface
import app.nordavio.android.R

object BitmapUtils {

    private const val MENU_EDIT = 1
    private const val MENU_DELETE = 2

    /**
     * Decodes the picked image and turns it upright by its EXIF orientation. Null when the image
     * can't be read.
     */
    fun loadOrientedBitmap(uri: Uri, contentResolver: ContentResolver): Bitmap? {
        // The image is read twice because decodeStream consumes the first stream, so the EXIF data
        // needs a second stream opened from the same Uri.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        // A missing stream or a missing tag counts as ORIENTATION_NORMAL.
        val orientation = contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        // Only the three pure rotations are handled; every other value, mirrored ones included,
        // returns the decoded bitmap unchanged.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // Example: a 4000 x 3000 image tagged ROTATE_90 comes back 3000 x 4000. The last argument
        // asks for filtered sampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The edit/delete menu of a saved passenger row, shown at its more button.
     */
    fun showEditDeleteMenu(context: Context, anchor: View, onEdit: () -> Unit, onDelete: () -> Unit) {
        PopupMenu(context, anchor).apply {
            menu.add(0, MENU_EDIT, 0, R.string.menu_edit)
            menu.add(0, MENU_DELETE, 1, R.string.menu_delete)
            // Always returns true, so every click counts as handled, including ids other than the
            // two added here.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    MENU_EDIT -> onEdit()
                    MENU_DELETE -> onDelete()
                }
                true
            }
            show()
        }
    }
}
