// Stand-in for the image sources of the image-compressor library whose public part is copied under
// src/main/java/compressor (no reachable registry serves the library): each source decodes its image with
// the platform's BitmapFactory.
package source

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

interface ImageSource {
    fun bitmap(options: BitmapFactory.Options): Bitmap?

    /** Reads only the bounds; null when the image can't be read. */
    fun size(): Size? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        bitmap(options)
        return if (options.outWidth > 0 && options.outHeight > 0) Size(options.outWidth, options.outHeight) else null
    }

    class Size(private val width: Int, private val height: Int) {
        fun width() = width
        fun height() = height
    }

    interface ImageSourceAdapter<T> {
        fun create(context: Context, item: T): ImageSource
    }
}

class FileImageSource(private val file: File) : ImageSource {
    override fun bitmap(options: BitmapFactory.Options): Bitmap? = BitmapFactory.decodeFile(file.path, options)

    class Adapter : ImageSource.ImageSourceAdapter<File> {
        override fun create(context: Context, item: File) = FileImageSource(item)
    }
}

class ByteArrayImageSource(private val bytes: ByteArray) : ImageSource {
    override fun bitmap(options: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

    class Adapter : ImageSource.ImageSourceAdapter<ByteArray> {
        override fun create(context: Context, item: ByteArray) = ByteArrayImageSource(item)
    }
}

class UriImageSource(private val context: Context, private val uri: Uri) : ImageSource {
    override fun bitmap(options: BitmapFactory.Options): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

    class Adapter : ImageSource.ImageSourceAdapter<Uri> {
        override fun create(context: Context, item: Uri) = UriImageSource(context, item)
    }
}

class BitmapImageSource(private val bitmap: Bitmap) : ImageSource {
    override fun bitmap(options: BitmapFactory.Options): Bitmap? {
        options.outWidth = bitmap.width
        options.outHeight = bitmap.height
        return if (options.inJustDecodeBounds) null else bitmap
    }

    class Adapter : ImageSource.ImageSourceAdapter<Bitmap> {
        override fun create(context: Context, item: Bitmap) = BitmapImageSource(item)
    }
}

class EmptyImageSource : ImageSource {
    override fun bitmap(options: BitmapFactory.Options): Bitmap? = null
}
