// Stand-in for the defaults of the image-compressor library copied under src/main/java/compressor.
package config

import android.graphics.Bitmap

object CompressDefaults {
    object Default {
        fun format() = Bitmap.CompressFormat.JPEG
    }
}
