/*
 * Shows a web page in a WebView that is set up from the intent's PWA_SOURCE and SEARCHED_URL
 * extras, and keeps the page's session in step with SessionViewModel. onCreate sets up the
 * WebView, registers the file-picker launcher and then loads the URL. When the page finishes
 * loading, the client asks for the token, and the token observer pushes it into the page through
 * JavaScript. A file request from the page goes through a camera permission request, then a
 * picker, then handleSelectedUri. The filePathCallback, fileChooserParams and cameraImageUri
 * fields carry state between those callbacks.
 */
package app.nordavio.pwa.presentation.view

import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.DataBindingActivity
import app.nordavio.android.BR
import pwabindings.ActivityWebViewBinding
import ui.helpers.getString2
import app.logging.AppLogger
import app.navigation.PwaSource
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.request.PermissionRequestLauncher
import pwa.R
import app.session.SessionViewModel
import app.webview.PwaWebViewClient
import app.webview.WebAppInterface
import app.common.strings.ResourceIdsPrimary
import app.common.visibility.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebViewActivity() : DataBindingActivity<ActivityWebViewBinding>(),
    PermissionRequestLauncher.PermissionResultCallback {
    /**
     * Set by setupWebView and null before it runs; every use goes through ?. so a missing binding
     * view does nothing.
     */
    private var webView: WebView? = null
    /**
     * Stored by onShowFileChooser and answered later with one URI array or with null once the
     * picker result, a failure or a cancel arrives.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * MediaStore entry created before the camera opens; it is read back when the picker result
     * carries no data URI.
     */
    private var cameraImageUri: Uri? = null
    override val viewModel: SessionViewModel by viewModel()
    /**
     * Kept so onDestroy can clear session cookies.
     */
    private val cookieManager = CookieManager.getInstance()

    override fun initViews(savedInstanceState: Bundle?) {
        setupBinding(
            layoutId = R.layout.activity_web_view,
            bindingVariable = BR.viewModel,
            viewModel = viewModel
        )
    }

    override fun observeEvents() {
        super.observeEvents()
        // A null or blank token logs the page out instead of injecting it.
        viewModel.token.observe(this) { tokenValue ->
            if (tokenValue != null && !tokenValue.isBlank()) {
                injectToken(tokenValue)
            } else injectLogout()
        }
        // Only a LOGIN launch closes itself on logout, returning RESULT_OK; other sources leave
        // the page open.
        viewModel.logout.observe(this) {
            val pwaSource = intent?.getStringExtra("PWA_SOURCE")?.let { PwaSource.fromType(it) }
            if (pwaSource == PwaSource.LOGIN) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back order is: web history first, then a START launch finishes the whole task, and
        // any other launch just finishes this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val pwaSource = intent?.getStringExtra("PWA_SOURCE")
                    ?.let { PwaSource.fromType(it) }

                if (webView != null && webView?.canGoBack() == true) {
                    webView?.goBack()
                } else if (pwaSource == PwaSource.START) {
                    finishAffinity()
                } else {
                    finish()
                }
            }
        })


        var url: String? = intent?.getStringExtra("SEARCHED_URL")
        val pwaSource = intent?.getStringExtra("PWA_SOURCE")?.let { PwaSource.fromType(it) }
        // The splash shows only for START and the toolbar only for MY_TRIPS; any other or missing
        // source shows neither.
        binding.splash.setVisible(pwaSource == PwaSource.START)
        binding.toolbar.setVisible(pwaSource == PwaSource.MY_TRIPS)
        binding.backButton.setOnClickListener { finish() }
        // Only LOGIN URLs get the device language appended; a null URL is passed on as "".
        if (pwaSource == PwaSource.LOGIN) url = viewModel.appendDeviceLanguage(url ?: "")
        setupWebView(url)
        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity is started; it is only launched later from the permission callbacks.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Exceptions from reading the result are logged.
                try {
                    // Gallery picks return a data URI; camera captures are written to cameraImageUri.
                    if (result.data?.data != null) {
                        handleSelectedUri(result.data?.data!!)
                    } else if (cameraImageUri != null) {
                        handleSelectedUri(cameraImageUri!!)
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            } else filePathCallback?.onReceiveValue(null)
        }
        // Loads after setup so the settings, clients and JS interface are in place first; a null
        // URL loads "".
        webView?.loadUrl(url ?: "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant result so PermissionRequestLauncher can call onPermissionGranted or
        // onPermissionDenied on this activity.
        PermissionRequestLauncher(this).onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }


    private fun setupWebView(url: String?) {

        // Captured before setup so trackCompletionTime measures from setup to the first finished
        // page load.
        val startTime = System.currentTimeMillis()
        webView = binding.webView?.apply webViewSetup@{
            // JavaScript is enabled only when isAppUrl accepts the starting URL, matching the JS
            // interface check below.
            if (viewModel.isAppUrl(url)) this.settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.databaseEnabled = true
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(this@webViewSetup, true)
            }

            // Remote debugging is on only for builds whose application flags include
            // FLAG_DEBUGGABLE.
            WebView.setWebContentsDebuggingEnabled(
                (this@WebViewActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            if (viewModel.isAppUrl(url)) {
                // Page script reaches this object as window.AndroidInterface; a login success
                // saves the token, and the ticket and Boxo callbacks do nothing.
                addJavascriptInterface(WebAppInterface(
                    onLoginSuccessCallback = viewModel::saveToken,
                    onDownloadTicketCallback = {}, onOpenBoxo = { _, _, _ -> }
                ), "AndroidInterface")
            }
            // On load finish the loading and splash views are hidden, the token is requested and
            // the load time is tracked.
            webViewClient = PwaWebViewClient(
                onLoadingPageFinished = {
                    binding.loading.setVisible(false)
                    viewModel.loadToken()
                    val ready = System.currentTimeMillis()
                    viewModel.trackCompletionTime(startTime, ready)
                    binding.splash.setVisible(false)


                },
                handlePwaBack = ::finishActivity,
                goToMyTrips = {
                    notifyPageReady()
                    finish()
                },
                startActivity = { mapIntent ->
                    startActivity(mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            )

            // Returning true tells WebView the request is handled and the callback will be
            // answered later; if the permission request throws, the callback is dropped and false
            // is returned.
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    callback: ValueCallback<Array<Uri>>?,
                    params: FileChooserParams?
                ): Boolean {
                    filePathCallback = callback
                    fileChooserParams = params
                    return try {
                        requestCameraPermission()
                        true
                    } catch (e: Exception) {
                        filePathCallback = null
                        false
                    }
                }

            }
        }
    }

    private fun notifyPageReady() {
        viewModel.showLoading()
    }

    /**
     * Posted to the view's thread; the token goes in only if the current page passes isAppUrl.
     * JSONObject.quote makes it a valid JS string literal, e.g. a"b becomes "a\"b".
     */
    private fun injectToken(token: String) {
        webView?.post {
            if (viewModel.isAppUrl(webView?.url)) {
                webView?.evaluateJavascript(
                    "window.setTokenInWebView(${JSONObject.quote(token)});", null
                )
            }
        }
    }

    /**
     * This runs for whatever page is loaded; it is not checked with isAppUrl.
     */
    private fun injectLogout() {
        webView?.post {
            webView?.evaluateJavascript("window.logoutFromWebView();", null)
        }
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * The WebView is blanked, paused, emptied and destroyed before the activity's own teardown;
     * the held chooser state is dropped and session cookies are cleared.
     */
    override fun onDestroy() {
        webView?.apply {
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroy()
        }
        fileChooserParams = null
        filePathCallback = null
        cookieManager.removeSessionCookies { }
        super.onDestroy()
    }


    override fun onPermissionGranted(permission: String) {
        try {
            // Locale.US keeps the digits ASCII; the name comes out as EXAMPLE_ followed by the
            // date, an underscore and the time, then .png.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(Date())
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "EXAMPLE_$timeStamp.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // insert can return null, in which case the camera intent carries a null output URI.
            cameraImageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            }
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }

            // The gallery pick is the chooser's main intent, and the camera capture is added as an
            // extra initial option.
            val chooser = Intent.createChooser(galleryIntent, getString2(ResourceIdsPrimary.image_chooser_title))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))

            filePickerLauncher?.launch(chooser)
        } catch (e: Exception) {
            AppLogger.logException(e)
            // On any setup failure the page's pending request is answered with null.
            filePathCallback?.onReceiveValue(null)
        }
    }

    /**
     * Without camera access, the intent built by WebView from the page's own chooser params is
     * launched instead.
     */
    override fun onPermissionDenied(permission: String) {
        try {
            fileChooserParams?.createIntent()?.let { intent ->
                filePickerLauncher?.launch(intent)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun requestCameraPermission() {
        PermissionRequestLauncher(this).requestPermissions(
            permissions = listOf(android.Manifest.permission.CAMERA), callback = this
        )
    }

    /**
     * Decoding checks that the URI holds a readable image; read or decode errors are logged and
     * give null.
     */
    private fun decodeBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "Failed to load image from URI")
            null
        }
    }


    /**
     * The URI is returned to the page only if it decodes as a bitmap; otherwise the page gets
     * null. The bitmap itself is not kept.
     */
    private fun handleSelectedUri(uri: Uri) {
        val decodedBitmap = decodeBitmapFromUri(uri)
        if (decodedBitmap != null) {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    companion object

}
