/*
 * Handles file sharing, file downloads and device-info requests from a web page. Sharing downloads
 * the URL into a cache subfolder on the IO dispatcher while a countdown dialog shows. It then
 * hands the file to the system share sheet through a FileProvider URI, or shares only the text
 * when no URL or filename is given. Downloads are queued with the system DownloadManager into the
 * public Downloads folder. Device info is collected into a map and returned as a JavaScript call
 * keyed by the request id.
 */
package app.bridge

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.euicc.EuiccManager
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.bridge2.WebAppEventBuilder
import app.device.FeatureFlags
import app.util.PermissionRequester
import app.dialogs.CountdownDialog
import app.listeners.FileEventListener
import com.garmevia.ui.main.GarmeviaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

internal class SystemBridge(
    private val activity: GarmeviaActivity,
    private val permissions: PermissionRequester,
    private val jsFunctions: WebAppEventBuilder,
    private val evaluateJavascript: (javaScript: String) -> Unit,
) : FileEventListener {
    private val locationManager: LocationManager by lazy {
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val loadingDialog: CountdownDialog by lazy {
        CountdownDialog(activity)
    }

    override fun shareFile(
        text: String,
        url: String,
        filename: String,
    ) {
        // Runs on the IO dispatcher because downloadUrl makes a blocking network call, and posts
        // dialog changes back to the main dispatcher.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (url.isNotBlank() && filename.isNotBlank()) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    loadingDialog.show()
                }
                val folder = File(activity.cacheDir, "garmevia")
                if (!folder.exists()) {
                    folder.mkdir()
                }
                val file = File(folder, filename)
                // The containment check runs first, so a filename that escapes the folder is never
                // fetched. If either step fails, nothing is shared, but the dialog is still
                // dismissed below.
                val downloaded = isInsideFolder(folder, file) && downloadUrl(file, url)
                if (downloaded) {
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.garmevia.provider",
                        file,
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        if (text.isNotBlank()) {
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                        type = getMimeType(file)
                        // Lets the app that receives the share read the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, "Share"))
                }
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    loadingDialog.dismiss()
                }
            } else {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share",
                    ),
                )
            }
        }
    }

    override fun downloadFile(
        url: String,
        filename: String,
    ) {
        // Any failure, such as a malformed URL or a missing download service, is caught and
        // dropped, and no reply is sent to the page either way.
        runCatching {
            val link = Uri.parse(url)
            val request = DownloadManager.Request(link)
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Rejects names that resolve outside Downloads, such as "../x.pdf", before a request
            // is queued.
            if (!isInsideFolder(downloads, File(downloads, filename))) return@runCatching
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        }
    }

    override fun getDeviceInfo(requestId: String) {
        val resolution = Point()
        val wm = activity.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(resolution)
        // The shorter side is reported as the width regardless of orientation.
        val screenWidth = min(resolution.x, resolution.y)
        val screenHeight = max(resolution.x, resolution.y)
        // Mutable because the UI mode, language and eSIM entries are added after the fixed ones.
        val info: MutableMap<String, Any> = mutableMapOf(
            "brand" to Build.BRAND,
            "model" to Build.DEVICE,
            "pixelRatio" to Resources.getSystem().displayMetrics.density,
            "screenWidth" to screenWidth,
            "screenHeight" to screenHeight,
            "windowWidth" to Resources.getSystem().displayMetrics.widthPixels,
            "windowHeight" to Resources.getSystem().displayMetrics.heightPixels,
            "statusBarHeight" to FeatureFlags.statusBarHeight(),
            "system" to "Android ${Build.VERSION.RELEASE}",
            "platform" to "Android",
            "SDKVersion" to "1.14.0",
            "cameraAuthorized" to permissions.hasCameraPermission(),
            "locationAuthorized" to permissions.hasLocationPermission(),
            "locationEnabled" to isGpsEnabled(),
        )

        // Masks out the night bits of uiMode, so only an explicit night-yes reports dark, while
        // "no" or "undefined" both report light.
        val systemUiMode =
            if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                "dark"
            } else {
                "light"
            }
        info["systemUiMode"] = systemUiMode

        // Android N and later expose a locale list, and its first entry is used; older versions
        // have only the single locale field.
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.resources.configuration.locales[0].language
        } else {
            activity.resources.configuration.locale.language
        }
        info["language"] = language

        var isSupportESim = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any exception while looking up the eUICC service counts as having no manager, which
            // leaves isSupportESim false.
            val euiccManager: EuiccManager? = try {
                activity.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
            } catch (e: Throwable) {
                null
            }
            if (euiccManager != null) {
                if (euiccManager.isEnabled) {
                    isSupportESim = true
                }
            }
        }
        info["isSupportESim"] = isSupportESim

        evaluateJavascript(jsFunctions.getSystemInfo(requestId, info))
    }

    /**
     * Fetches the URL synchronously and writes the response body to the file. It returns false on
     * a non-2xx status or on any exception, so callers only check the boolean.
     */
    private fun downloadUrl(
        toFile: File,
        url: String,
    ): Boolean {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        try {
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) return false
            FileOutputStream(toFile).use { output ->
                output.write(response.body?.bytes())
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. Appending the
     * separator makes /cache/garmevia2/a fail for the folder /cache/garmevia, and the folder
     * itself also fails. Errors while resolving a path count as outside.
     */
    private fun isInsideFolder(
        folder: File,
        file: File,
    ): Boolean = runCatching {
        file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
    }.getOrDefault(false)

    private fun getMimeType(file: File): String = when (file.extension.lowercase()) {
        "gif" -> "image/gif"
        "jpg", "jpeg" -> "image/jpeg"
        "mp3" -> "audio/mpeg"
        "mp4" -> "video/mp4"
        "pdf" -> "application/pdf"
        "png" -> "image/png"
        "txt" -> "text/plain"
        else -> "*/*"
    }

    /**
     * Reports only the GPS provider's state, so a device with only network location counts as
     * disabled.
     */
    private fun isGpsEnabled(): Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
