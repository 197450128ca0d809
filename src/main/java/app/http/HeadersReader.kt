/*
 * Reads lines from source until it gets an empty one, passes each earlier line to c on the object
 * from u_2.a_2(), and returns its f() result.
 */
package app.http

import Ag.g_2
import jg.u_2

internal class HeadersReader(private val source: g_2) {
    // Byte budget shared by every line read through this reader.
    private var bufferLimit = 256 * 1024L

    fun readHeaders(): u_2 {
        return u_2.a_2().apply {
            while (true) {
                val line = readLine()
                if (line.isEmpty()) break
                c(line)
            }
        }.f()
    }

    internal fun readLine(): String {
        val line = source.Z(bufferLimit)
        // Every read passes the remaining budget to source.Z, so after a 100-character line the
        // next call gets 262144 - 100 = 262044.
        bufferLimit -= line.length.toLong()
        return line
    }

    companion object
}
