// Stand-in for the file and log helpers of the image-compressor library copied under src/main/java/compressor.
package util

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Gives a named cache subfolder, making it when missing, and logs info and warnings under one
 * fixed tag.
 */
object FileUtils {
    /** The named folder in the app's cache dir, created when missing; null when it can't be made. */
    fun getCacheDir(context: Context, name: String): File? =
        File(context.cacheDir, name).takeIf { it.isDirectory || it.mkdirs() }
}

object Log2 {
    fun info(message: String) {
        Log.i("Compressor", message)
    }

    fun warn(message: String) {
        Log.w("Compressor", message)
    }
}
