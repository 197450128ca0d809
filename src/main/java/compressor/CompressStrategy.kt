/*
 * Adds output settings (target file, bitmap format, quality, ratio flag) and source dimensions on
 * top of CompressHandler. Compressor.configure fills these through the public setters before the
 * strategy runs. Subclasses then read them through the protected getters. Width and height stay 0
 * until readSourceSize finds a source that reports a size.
 */
package compressor

import android.graphics.Bitmap
import android.os.Handler
import config.CompressDefaults
import java.io.File

abstract class CompressStrategy : CompressHandler(), Handler.Callback {
    private var outFile: File? = null
    private var compressFormat: Bitmap.CompressFormat =
        CompressDefaults.Default.format()
    private var quality = 75
    private var keepRatio = true
    private var srcWidth = 0
    private var srcHeight = 0

    protected fun getCompressFormat(): Bitmap.CompressFormat {
        return compressFormat
    }

    protected fun getOutFile(): File? {
        return outFile
    }

    protected fun getQuality(): Int {
        return quality
    }

    protected fun getSrcHeight(): Int {
        return srcHeight
    }

    protected fun getSrcWidth(): Int {
        return srcWidth
    }

    /**
     * If no image source is set or size() returns null, the earlier width and height are kept,
     * which are 0 on a fresh instance.
     */
    protected fun readSourceSize() {
        getImageSource()?.run {
            val s = size()
            if (s != null) {
                srcWidth = s.width()
                srcHeight = s.height()
            }
        }
    }

    fun setKeepRatio(keepRatio: Boolean) {
        this.keepRatio = keepRatio
    }

    fun setCompressFormat(format: Bitmap.CompressFormat) {
        compressFormat = format
    }

    fun setOutFile(outFile: File) {
        this.outFile = outFile
    }

    fun setQuality(quality: Int) {
        this.quality = quality
    }
}
