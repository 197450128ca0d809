/*
 * Turns an input object into an ImageSource through adapters kept in the companion, then passes
 * that source and its settings to a CompressStrategy. createCompressor chooses the adapter and
 * falls back to EmptyImageSource when none matches. configure copies format, quality, ratio flag
 * and a newly built output path into the strategy. The adapter registry lives in the companion, so
 * every Compressor shares it.
 */
package compressor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import config.CompressDefaults
import naming.DefaultFileNameGenerator
import naming.FileNameGenerator
import source.BitmapImageSource
import source.ByteArrayImageSource
import source.EmptyImageSource
import source.FileImageSource
import source.ImageSource
import source.UriImageSource
import util.FileUtils
import util.Log2
import java.io.File

/**
 * Instances come only from createCompressor in the companion.
 */
class Compressor private constructor(
    private val context: Context,
    private val imageSource: ImageSource
) {

    private var format =
        CompressDefaults.Default.format()
    private var quality = 75
    /**
     * Empty until the first createOutputFile call resolves the cache directory; later calls reuse
     * the cached value.
     */
    private var cachePath: String? = null
    private var keepRatio = true
    private var fileNameGenerator: FileNameGenerator? = null

    fun setQuality(quality: Int): Compressor {
        this.quality = quality
        return this
    }

    /**
     * Each call builds a new output File. It returns the same strategy typed as T, so callers keep
     * access to subclass methods.
     */
    fun <T : CompressStrategy> configure(strategy: T): T {
        strategy.setImageSource(imageSource)
        strategy.setCompressFormat(format)
        strategy.setQuality(quality)
        strategy.setKeepRatio(keepRatio)
        strategy.setOutFile(createOutputFile())
        strategy.setListener(null)
        return strategy
    }

    /**
     * Throws IllegalStateException when no cache directory can be obtained. The result is
     * cachePath, the platform separator, then the generated name.
     */
    private fun createOutputFile(): File {
        if (TextUtils.isEmpty(cachePath)) {
            val cacheDir = FileUtils.getCacheDir(
                context,
                "compressor"
            )
                ?: throw IllegalStateException(
                    "Cache directory is null, check your storage" + " permission and try again."
                )
            cachePath = cacheDir.absolutePath
        }
        val fileName = (fileNameGenerator ?: DefaultFileNameGenerator)
            .generate(format)
        val path = cachePath + File.separator + fileName
        Log2.info("The output file name was [$path].")
        return File(path)
    }

    companion object Builder {
        /**
         * Insertion order matters: on a miss by exact class, findAdapter takes the first
         * registered key that is a supertype.
         */
        private val adapters = LinkedHashMap<Class<*>, ImageSource.ImageSourceAdapter<*>>()

        init {
            registerAdapter(Bitmap::class.java, BitmapImageSource.Adapter())
            registerAdapter(
                ByteArray::class.java,
                ByteArrayImageSource.Adapter()
            )
            registerAdapter(Uri::class.java, UriImageSource.Adapter())
            registerAdapter(File::class.java, FileImageSource.Adapter())
        }

        // Exact type first, then the first registered supertype.
        @Suppress("UNCHECKED_CAST")
        private fun findAdapter(
            context: Context,
            itemClass: Class<*>,
            item: Any
        ): ImageSource? {
            // For example, a File subclass misses this lookup, then matches the File key in the
            // scan below. A ByteArray input hits here directly.
            var adapter = adapters[itemClass] as? ImageSource.ImageSourceAdapter<Any>
            if (adapter == null) {
                val matchedAdapterClass = adapters.keys.firstOrNull {
                    it.isAssignableFrom(itemClass)
                }
                if (matchedAdapterClass != null)
                    adapter = adapters[matchedAdapterClass] as? ImageSource.ImageSourceAdapter<Any>
            }
            if (adapter == null) {
                Log2.warn(
                    "Failed to get adapter for source type: [$itemClass]."
                )
            } else {
                Log2.warn(
                    "Hit adapter [${adapter.javaClass}] for type [$itemClass]."
                )
            }
            // Null here makes createCompressor fall back to EmptyImageSource.
            return adapter?.create(context, item)
        }

        fun registerAdapter(
            type: Class<*>,
            adapter: ImageSource.ImageSourceAdapter<*>
        ) {
            // Registering a type that is already present replaces its adapter but keeps the key's
            // original position in the LinkedHashMap's iteration order.
            adapters[type] = adapter
        }

        fun createCompressor(
            context: Context,
            srcData: Any
        ): Compressor {
            // Uses the runtime class of srcData, so lookup depends on the actual object, not on
            // the declared type.
            val source: ImageSource = findAdapter(
                context, srcData.javaClass,
                srcData
            ) ?: EmptyImageSource()
            return Compressor(context, source)
        }
    }
}
