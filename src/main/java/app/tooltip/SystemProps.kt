/*
 * Looks up an Android system property, first by calling SystemProperties.get through reflection,
 * then by running the getprop command once reflection has failed. The resolved Method is cached
 * between calls, and the failure flag never resets, so the switch to the command lasts for the
 * process.
 */
package app.tooltip

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method

/**
 * Reads Android system properties through android.os.SystemProperties,
 * falling back to the getprop command once reflection has failed.
 */
object SystemProps {

    /**
     * Set on the first reflection failure and read before every lookup to choose the command path.
     */
    private var sReflectionFailed = false
    private var getPropMethod: Method? = null


    fun getProperty(propName: String, defaultResult: String = ""): String =
        try {
            if (!sReflectionFailed) {
                try {
                    if (getPropMethod == null) {
                        val clazz = Class.forName("android.os.SystemProperties")
                        getPropMethod = clazz.getMethod(
                            "get", String::class.java, String::class.java
                        )
                    }
                    // The receiver is null because get is static; a null result falls back to
                    // defaultResult.
                    val returnVal = getPropMethod!!.invoke(null, propName, defaultResult) as String?
                    returnVal ?: defaultResult
                } catch (e: Exception) {
                    getPropMethod = null
                    sReflectionFailed = true
                    getPropSystemCall(propName, defaultResult)
                }
            } else {
                getPropSystemCall(propName, defaultResult)
            }
        } catch (e: Exception) {
            defaultResult
        }

    private fun getPropSystemCall(propName: String, defaultResult: String): String {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("getprop \"$propName\" \"$defaultResult\"")
            // Only the first output line is read; exceptions other than IOException reach
            // getProperty's outer catch and yield defaultResult.
            BufferedReader(InputStreamReader(process!!.inputStream)).readLine()
        } catch (e: IOException) {
            defaultResult
        } finally {
            process?.destroy()
        }
    }


    const val LIMIT = 8
}
