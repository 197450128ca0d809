/*
 * Shares either plain text or a base64 payload through the system chooser. shareContent sends text
 * directly as text/plain. Any other fileType goes through shareBase64File, which reads the MIME
 * type from a data URI header, decodes the payload into a cache file, and shares that file through
 * a FileProvider URI with read permission granted.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File

object ShareHelper {

    /**
     * For a data URI, returns everything after ";base64,", so "data:image/png;base64,AAAA" gives
     * "AAAA". A data URI without that marker throws IllegalArgumentException, and any other string
     * is returned unchanged.
     */
    private fun extractBase64(data: String): String {
        return if (data.startsWith("data:")) {
            val base64Prefix = ";base64,"
            val base64Start = data.indexOf(base64Prefix)
            require(base64Start != -1) { "Invalid data URI format: 'base64,' not found" }
            data.substring(base64Start + base64Prefix.length)
        } else {
            data
        }
    }

    /**
     * The pattern allows only letters, digits, '/', '+' and '-' in the type, and the header must
     * be followed by ";base64,".
     */
    private fun extractMimeType(data: String): String? {
        // Extract MIME type from the data URI scheme (e.g., "data:image/png;base64,")
        val mimeMatch = Regex("data:([a-zA-Z0-9/+-]+);base64,.*").find(data)
        return mimeMatch?.groupValues?.get(1) // Get the MIME type, e.g., "image/png"
    }

    private fun shareBase64File(data: String, fileType: String, activity: Activity) {
        // When there is no matching header, the method returns silently, so nothing is written or
        // shared.
        val mimeType = extractMimeType(data) ?: return
        val file = writeToCacheFile(data, fileType, activity)
        launchShareIntent(file, mimeType, activity)
    }

    private fun writeToCacheFile(data: String, fileType: String, activity: Activity): File {
        val fileBytes = Base64.decode(extractBase64(data), Base64.DEFAULT)
        // The name is fixed for each file type, so each share overwrites the previous file with
        // the same extension.
        val tempFile = File(activity.cacheDir, "sharedFile.$fileType")
        tempFile.outputStream().use { it.write(fileBytes) }
        return tempFile
    }

    private fun launchShareIntent(file: File, mimeType: String, activity: Activity) {
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val fileUri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider",
            file
        )

        // Create a share intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            setType(mimeType) // MIME type taken from the data URI
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Launch the share intent
        activity.startActivity(Intent.createChooser(shareIntent, "Share File"))
    }

    fun shareContent(data: String, fileType: String, activity: Activity) {
        if (fileType == "text") {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, data)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            activity.startActivity(shareIntent)
        } else
            shareBase64File(data, fileType, activity)
    }
}
