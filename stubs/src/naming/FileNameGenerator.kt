// Stand-in for the output file naming of the image-compressor library copied under src/main/java/compressor.
package naming

import android.graphics.Bitmap
import java.util.UUID

interface FileNameGenerator {
    fun generate(format: Bitmap.CompressFormat): String
}

object DefaultFileNameGenerator : FileNameGenerator {
    override fun generate(format: Bitmap.CompressFormat) =
        "${UUID.randomUUID()}.${if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"}"
}
