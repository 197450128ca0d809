package app.storage

import android.content.Context
import android.content.SharedPreferences

internal class AppPreferences(context: Context, appId: String) : MiniAppStorage {

    /**
     * Each appId gets its own preferences file, so clear() affects only that mini app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "GarmeviaSDK_MiniApp_$appId",
        Context.MODE_PRIVATE
    )
    private val editor: SharedPreferences.Editor = prefs.edit()

    // Tries each typed getter in turn; the last one that does not fail decides the result.
    private fun getValue(key: String): Any? {
        var result: Any? = runCatching { prefs.getBoolean(key, false) }.getOrNull()
        runCatching { prefs.getFloat(key, 0.0f) }.onSuccess { result = it }
        runCatching { prefs.getInt(key, 0) }.onSuccess { result = it }
        runCatching { prefs.getLong(key, 0L) }.onSuccess { result = it }
        // For a missing key every getter returns its default, so the string getter's null is the
        // result.
        return runCatching { prefs.getString(key, null) }.getOrElse { result }
    }

    override fun putValue(key: String, value: Any) {
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes asynchronously, unlike the commit calls in the other stores.
        editor.apply()
    }

    override fun listKeys(n: Int, c: Int): List<String> {
        val keys = prefs.all.keys.toList()
        // Key order is whatever prefs.all yields. n keys from index c: with 5 keys, n=3 and c=1
        // give the keys at indexes 1 to 3; past the end fewer come back.
        return keys.drop(c).take(n)
    }

    override fun getValues(keys: Array<String>): Map<String, Any?> {
        return keys.associateWith { getValue(it) }
    }

    override fun clear() {
        editor.clear().apply()
    }

    override fun remove(key: String) {
        editor.remove(key).apply()
    }

}
