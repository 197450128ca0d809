// Stand-in for the passport scanner SDK's result image (see io/anyline/view/ScanView.kt).
package at.nineyards.anyline.models

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class AnylineImage(val bitmap: Bitmap) {
    fun save(file: File, quality: Int) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
