// Stand-in for the compress strategy of the image-compressor library whose public part is copied under
// src/main/java/compressor: decodes the source and writes it in the configured format and quality.
package compressor

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object Strategies {
    fun compressor() = DefaultStrategy()
}

class DefaultStrategy : CompressStrategy() {
    /** Compresses on the calling thread; throws when the source can't be decoded or written. */
    fun get(): File {
        readSourceSize()
        val bitmap = getImageSource()?.bitmap(BitmapFactory.Options())
            ?: throw IllegalStateException("The image source can't be decoded.")
        val outFile = getOutFile() ?: throw IllegalStateException("No output file was configured.")
        FileOutputStream(outFile).use { bitmap.compress(getCompressFormat(), getQuality(), it) }
        return outFile
    }
}
