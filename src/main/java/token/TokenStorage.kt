/*
 * Keeps one token string in an EncryptedSharedPreferences file that is protected by an AES-256-GCM
 * master key. If setup in init throws, prefs and editor stay null. getToken then returns null, and
 * saveToken and clearToken do nothing.
 */
package token

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class TokenStorage(context: Context) {

    companion object {
        private const val NORDAVIO_TOKEN_KEY = "NORDAVIO_TOKEN_KEY"
        private const val FILE_PREF_TOKEN = "nordavio-token"
    }

    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        try {
            val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            prefs = EncryptedSharedPreferences.create(
                context,
                FILE_PREF_TOKEN,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            // One editor is created here and reused by every save and clear.
            editor = prefs?.edit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getToken(): String? {
        if (prefs != null)
            return prefs!!.getString(NORDAVIO_TOKEN_KEY, null)

        return null
    }

    fun clearToken() {
        // commit writes synchronously on the calling thread.
        editor?.remove(NORDAVIO_TOKEN_KEY)?.commit()
    }

    fun saveToken(token: String) {
        editor?.putString(NORDAVIO_TOKEN_KEY, token)?.commit()
    }
}
