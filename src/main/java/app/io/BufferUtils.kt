package app.io

import bytes.Buffer
import java.io.EOFException

// Checks up to 16 code points of the first 64 bytes for control characters other than whitespace
fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            // Fewer than 16 code points ends early; an empty buffer gives true.
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        // An EOFException while decoding yields false.
        false
    }
}
