/*
 * Hosts the web app in a WebView behind an animated splash screen and bridges its JavaScript calls
 * to native features: file and camera picking, camera and microphone access, saving ticket PDFs, a
 * mini-app SDK with payments, sharing, store reviews, push tokens and analytics. The view model
 * drives startup. Its splash-ready event ends the Lottie splash sequence, and its load-URL event
 * sends the WebView to new pages. Media permission requests from the page are tracked with a
 * counter and a denied list, then answered once every runtime result has come back. The file
 * chooser and PDF save flows keep their callback or bytes in fields between launching an activity
 * and handling its result. Payment redirects arrive through onNewIntent and go either to the
 * mini-app SDK or back into the page as JavaScript.
 */
package app.nordavio.home.presentation

import analytics.AnalyticsEvent
import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import app.permission.request.PermissionRequestLauncher
import app.nordavio.common.domain.model.DateDomainModel
import app.ui.base.BaseViewModel
import app.ui.base.DataBindingActivity
import com.squareup.moshi.Moshi
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import common.R as CommonR
import config.getAppVersion
import app.nordavio.android.BR
import databinding.ActivityMainBinding
import app.tooltip.isEmulator
import app.navigation.ScreenName
import app.common.observable.EventObserver
import app.share.ShareHelper
import ui.helpers.showBottomSheet
import home.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.domain.model.DeviceInfo
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import review.ReviewLauncher
import session.SessionManager
import analytics.AnalyticsHelper
import app.model2.PaymentRequest
import app.core.AppConfig
import app.core.AppManager
import app.core.GarmeviaBuilder
import app.core.LaunchOptions
import app.sections.ModalViewModelFragment
import viewmodel.MainViewModel
import app.common.visibility.setVisible
import web.AppWebViewClient
import app.webview.WebAppInterface

/**
 * Acting as the PermissionResultCallback means camera and microphone results come back here for
 * both WebView media requests and the file chooser flow.
 */
class MainActivity : DataBindingActivity<ActivityMainBinding>(), PermissionRequestLauncher.PermissionResultCallback {

  /**
   * Set by startMiniApp and reused by handlePaymentRedirect to restart the SDK and complete a
   * payment; it stays null until a mini-app has been launched with a non-blank token.
   */
  private var miniAppSdk: GarmeviaBuilder? = null
  /**
   * Holds the payment last handed over by the SDK's payment handler; handlePaymentRedirect returns
   * early while this is null.
   */
  private var paymentData: PaymentRequest? = null
  private var permissionHelper: PermissionRequestLauncher? = null
  private val mainViewModel: MainViewModel by viewModel()
  private var webView: WebView? = null
  /**
   * Callback from onShowFileChooser that must receive one result, either URIs or null, so the
   * page's file input can finish.
   */
  private var filePathCallback: ValueCallback<Array<Uri>>? = null
  private var fileChooserParams: WebChromeClient.FileChooserParams? = null
  /**
   * The WebView media request waiting on runtime results; settlePendingPermission reads it
   * together with the count and denied list below.
   */
  private var pendingPermissionRequest: PermissionRequest? = null
  private var pendingPermissionCount = 0
  private val deniedResources = mutableListOf<String>()
  /**
   * A MediaStore entry created before the camera starts; when the chooser returns OK with no data,
   * which is how a camera capture reports back, this URI becomes the result.
   */
  private var cameraImageUri: Uri? = null
  private var scanHelper: ReviewLauncher? = null

  private var pdfSaveLauncher: ActivityResultLauncher<Intent>? = null
  private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null
  /**
   * Decoded ticket bytes, kept between opening the save-as picker and writing to the URI the user
   * chose.
   */
  private var pendingPdfBytes: ByteArray? = null

  private val sessionManager: SessionManager by inject()

  /**
   * Flushed in onPause and onDestroy so that session cookies are written to storage.
   */
  private val cookieManager: CookieManager = CookieManager.getInstance()

  /**
   * When the saved bundle says the splash already finished, the overlay stays hidden and the final
   * background is applied instead of replaying the animations.
   */
  override fun initViews(savedInstanceState: Bundle?) {
    initSessionManager()
    setupBinding(
      layoutId = R.layout.activity_main, // web container layout w/ WebView + splash overlay
      bindingVariable = BR.viewModel,
      viewModel = mainViewModel
    )
    val appVersionName = getAppVersion()
    // A version name such as 2.3.1 is shown as V2.3.1.
    binding.tvVersion.text = "V$appVersionName"
    splashShown =
      savedInstanceState?.getBoolean(SPLASH_SHOWN_KEY, false) ?: false

    if (splashShown) {
      setSplashVisible(false)
      binding.root.setBackgroundColor(
        ContextCompat.getColor(
          this,
          CommonR.color.background
        )
      )
    } else {
      restartSplash()
    }

    // Only a fresh launch counts as an app open; a recreation after rotation or process restore
    // restores a bundle and skips both calls.
    if (savedInstanceState == null) {
      AnalyticsHelper.launchInitialization()
      logAppOpenEvent()
    }

  }

  override val viewModel: BaseViewModel get() = mainViewModel

  override fun observeEvents() {
    super.observeEvents()
    // Ends the splash at once if readiness arrives after the first clip or while no clip is
    // playing. Otherwise the first clip's end listener, or the next clip's load listener, calls
    // hideSplash, because both check appReady. The event value says whether to show the soft
    // update sheet.
    mainViewModel.splashReadyEvent.observe(this, EventObserver {
      appReady = true
      showUpdateSheet = it
      if (splashIndex != 0 || !binding.loadingAnimation.isAnimating) {
        hideSplash(it)
      }
    })
    mainViewModel.closeAppEvent.observe(this, EventObserver { finish() })
    mainViewModel.notificationPermissionEvent.observe(this, EventObserver {
      requestNotificationPermission()
    })
    mainViewModel.loadUrlEvent.observe(this, EventObserver { url ->
      val uri = url.toUri()
      // Every URL from the view model gets device=android appended, and existing query parameters
      // are kept; for example, a path ending in ?tab=1 becomes ?tab=1&device=android.
      val finalUrl = uri.buildUpon()
        .appendQueryParameter("device", "android")
        .build()
        .toString()
      webView?.loadUrl(finalUrl)
    })
  }

  @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Branch.getAutoInstance(this)
    setupWebView()

    val versionName = getAppVersion()
    // Reads the system locale rather than the app's, so the device language is still sent after
    // startMiniApp overrides the application locales.
    val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Resources.getSystem().configuration.locales[0].language
    } else {
      @Suppress("DEPRECATION")
      Resources.getSystem().configuration.locale.language
    }

    onBackPressedDispatcher.addCallback(
      this, object : OnBackPressedCallback(true) {
        // Back steps through the web history first; when there is none, or no WebView exists, the
        // whole task is closed.
        override fun handleOnBackPressed() {
          webView?.let {
            if (it.canGoBack()) it.goBack() else finishAffinity()
          } ?: finishAffinity()
        }
      })

    // Shared by the image chooser and the page's own chooser intent. A returned data URI from the
    // gallery or picker wins over the pre-created camera URI. A cancel sends null so that the page
    // can open its chooser again.
    fileChooserLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        try {
          if (result.data?.data != null) {
            deliverFileChooserResult(result.data?.data!!)
          } else if (cameraImageUri != null) {
            deliverFileChooserResult(cameraImageUri!!)
          }
        } catch (e: Exception) {
          Timber.e(e)
        }
      } else {
        filePathCallback?.onReceiveValue(null)
      }
    }

    // Receives the document URI picked in the save-as dialog; savePdfToUri then writes
    // pendingPdfBytes there.
    pdfSaveLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
          result.data?.data?.let { uri ->
            savePdfToUri(uri)
          }
        } else {
          Toast.makeText(this, "Save canceled", Toast.LENGTH_SHORT).show()
        }
      }

    // The first load carries the device, app version and system language as query parameters.
    val linkUri = "https://voyago.example".toUri().buildUpon()
      .appendQueryParameter("device", "android")
      .appendQueryParameter("appVersion", versionName.toString())
      .appendQueryParameter("language", language)
      .build().toString()

    webView?.loadUrl(linkUri)
  }

  private fun setupWebView() {
    webView = binding.webView
    webView?.apply {
      // JavaScript and DOM storage are needed by the web app. Because mixed content is never
      // allowed, secure pages can't pull plain HTTP resources.
      settings.javaScriptEnabled = true
      settings.domStorageEnabled = true
      settings.allowFileAccess = true
      settings.databaseEnabled = true
      settings.mediaPlaybackRequiresUserGesture = false
      settings.allowContentAccess = true
      settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

      // Expose the native callbacks to the web app
      addJavascriptInterface(
        WebAppInterface(
          onLoginSuccessCallback = {},
          onDownloadTicketCallback = ::onDownloadTicket,
          onOpenBoxo = { deepLink, language, authToken ->
            startMiniApp(deepLink, language, authToken)
          },
          onShowStoreRateReview = {
            lifecycleScope.launch {
              // requestReviewFlow suspends, so it runs in lifecycleScope, which cancels it when
              // the activity is destroyed.
              requestReviewFlow()
            }
          },
          onOpenPaymentLink = { url ->
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            try {
              // Payment links open outside the WebView; if no app can handle the intent, the
              // exception is caught instead of crashing.
              startActivity(intent)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          },
          onOpenOsShare = { data, fileType ->
            ShareHelper.shareContent(data, fileType, this@MainActivity)
          },
          onLogoutNative = { resetMiniAppSdk() },
          onWebOpened = { fetchFcmToken() },
          onSendBranchCustomEvent = { eventName -> logEvent(eventName) },
          onGetDeviceInfo = { getDeviceInfoJson() }
        ), ANDROID_INTERFACE
      )

      val cookieManager = CookieManager.getInstance()
      cookieManager.setAcceptCookie(true)
      // Third-party cookies are accepted only for this WebView.
      cookieManager.setAcceptThirdPartyCookies(webView, true)


    }

    // Load failures are reported to the view model; intents the client hands off are started as
    // activities.
    webView?.webViewClient = AppWebViewClient(
      onLoadingFailed = { mainViewModel.onPageLoadFailed() },
      onSourceLoaded = {},
      onHideToolbar = {},
      onLoadUrl = { startActivity(it) }
    )

    webView?.webChromeClient = object : WebChromeClient() {
      // Maps web media resources to runtime permissions: audio capture to RECORD_AUDIO and video
      // capture to CAMERA. Other resource types add nothing, so when nothing maps, the request is
      // granted exactly as asked.
      override fun onPermissionRequest(request: PermissionRequest?) {
        request?.let { req ->
          val resources = req.resources
          val permissionsToRequest = mutableListOf<String>()
          resources.forEach { resourceType ->
            when (resourceType) {
              PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                permissionsToRequest += Manifest.permission.RECORD_AUDIO

              PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                permissionsToRequest += Manifest.permission.CAMERA
            }
          }
          if (permissionsToRequest.isNotEmpty()) {
            pendingPermissionRequest = req
            // Only permissions not yet held report back, unless all are held.
            pendingPermissionCount = permissionsToRequest.count {
              ContextCompat.checkSelfPermission(this@MainActivity, it) != PackageManager.PERMISSION_GRANTED
            }.takeIf { it > 0 } ?: permissionsToRequest.size
            deniedResources.clear()
            // Results return through this activity's onPermissionGranted and onPermissionDenied.
            PermissionRequestLauncher(this@MainActivity)
              .requestPermissions(permissionsToRequest, this@MainActivity)
          } else {
            req.grant(resources)
          }
        }
      }

      // Stores the callback and params, then starts with a camera permission request. A grant
      // opens the combined camera and gallery chooser; a denial opens the page's own chooser.
      // Returning true tells the WebView that the result will come through the callback.
      override fun onShowFileChooser(
        webView: WebView?, callback: ValueCallback<Array<Uri>>?,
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


  private fun setupBranchIO() {
    Branch.sessionBuilder(this@MainActivity)
      .withCallback(branchListener)
      .withData(intent?.data)
      .init()
  }

  /**
   * The referring parameters are passed to the view model for deep-link handling.
   */
  private val branchListener = Branch.BranchReferralInitListener { referringParams, error ->
    mainViewModel.handleDeepLink(referringParams)
  }


  private fun requestNotificationPermission() {
    // Below Android 13, posting notifications needs no runtime permission; on newer versions the
    // result is requested but not acted on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

    permissionHelper = PermissionRequestLauncher(this)
    permissionHelper?.requestPermissions(
      listOf(Manifest.permission.POST_NOTIFICATIONS),
      object : PermissionRequestLauncher.PermissionResultCallback {
        override fun onPermissionGranted(permission: String) = Unit
        override fun onPermissionDenied(permission: String) = Unit
      })
  }


  private fun requestCameraPermission() {
    PermissionRequestLauncher(this).requestPermissions(
      listOf(Manifest.permission.CAMERA),
      this
    )
  }

  /**
   * CAMERA serves two flows; whether the pending WebView request includes video capture decides
   * whether this result belongs to the media request or to the file chooser.
   */
  override fun onPermissionGranted(permission: String) {
    when (permission) {
      Manifest.permission.CAMERA ->
        if (pendingPermissionRequest?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
          settlePendingPermission(PermissionRequest.RESOURCE_VIDEO_CAPTURE, true)
        } else {
          launchImageCapture()
        }
      Manifest.permission.RECORD_AUDIO ->
        settlePendingPermission(PermissionRequest.RESOURCE_AUDIO_CAPTURE, true)
    }
  }

  override fun onPermissionDenied(permission: String) {
    when (permission) {
      Manifest.permission.CAMERA ->
        if (pendingPermissionRequest?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
          settlePendingPermission(PermissionRequest.RESOURCE_VIDEO_CAPTURE, false)
        } else {
          launchFileChooserIntent()
        }
      Manifest.permission.RECORD_AUDIO ->
        settlePendingPermission(PermissionRequest.RESOURCE_AUDIO_CAPTURE, false)
    }
  }

  /**
   * Each result lowers the count, and only the last one answers the WebView. For example, with
   * camera and microphone requested and the microphone refused, deniedResources holds audio
   * capture, and the final result grants video capture alone. If both are refused, the whole
   * request is denied. Results that arrive with no pending request are dropped.
   */
  private fun settlePendingPermission(resource: String, granted: Boolean) {
    val request = pendingPermissionRequest ?: return
    if (!granted) deniedResources += resource
    if (--pendingPermissionCount > 0) return
    val allowed = request.resources.filterNot { it in deniedResources }
    if (allowed.isEmpty()) request.deny() else request.grant(allowed.toTypedArray())
    // Clearing the request lets the next page request start fresh.
    pendingPermissionRequest = null
  }

  /**
   * Grants the requested resources of the pending WebView permission request.
   */
  private fun grantPendingPermission() {
    pendingPermissionRequest?.let { request ->
      request.grant(request.resources)
      pendingPermissionRequest = null
    }
  }

  private fun denyPendingPermission() {
    pendingPermissionRequest?.let { request ->
      request.deny()
      pendingPermissionRequest = null
    }
  }


  /**
   * Pre-inserts an empty PNG entry in the shared Pictures folder, named with a yyyyMMdd_HHmmss
   * timestamp, so the camera has somewhere to write. The camera is then offered as an extra
   * initial intent next to the gallery picker in one chooser. Any failure sends null so the page's
   * input isn't left waiting.
   */
  private fun launchImageCapture() {
    try {
      val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
      val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "VOYAGO_$timeStamp.png")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
      }

      cameraImageUri = contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        contentValues
      )

      val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
      }

      val galleryIntent =
        Intent(
          Intent.ACTION_PICK,
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
          type = "image/*"
        }

      val chooserIntent = Intent.createChooser(galleryIntent, getString(CommonR.string.select_image)).apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
      }

      fileChooserLauncher?.launch(chooserIntent)
    } catch (e: Exception) {
      Timber.e(e)
      filePathCallback?.onReceiveValue(null)
    }
  }

  /**
   * createIntent builds the picker from the page's own accept types and options.
   */
  private fun launchFileChooserIntent() {
    try {
      fileChooserParams?.createIntent()?.let { intent ->
        fileChooserLauncher?.launch(intent)
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  /**
   * Decoding the bitmap only checks that the URI holds a readable image; the bitmap is thrown away
   * and the URI itself is delivered.
   */
  private fun deliverFileChooserResult(uri: Uri) {
    val bitmap = loadBitmapFromUri(uri)
    if (bitmap != null) {
      filePathCallback?.onReceiveValue(arrayOf(uri))
    } else {
      filePathCallback?.onReceiveValue(null)
    }
  }

  /**
   * Returns null when the stream can't be opened, when decoding fails, or when any exception is
   * thrown.
   */
  private fun loadBitmapFromUri(uri: Uri): Bitmap? {
    return try {
      contentResolver.openInputStream(uri)?.use { inputStream ->
        BitmapFactory.decodeStream(inputStream)
      }
    } catch (e: Exception) {
      Timber.e(e, "Failed to load image from URI")
      null
    }
  }

  private fun initSessionManager() {
    // The delegated inject resolves lazily on first access, so start runs each time initViews
    // does.
    val manager: SessionManager by inject()
    manager.start()
  }

  private fun logAppOpenEvent() {
    logEvent(AnalyticsEvent.OPEN_APP.event)
  }

  /**
   * Asked for when the web app reports that it opened; the token is handed to the page through a
   * global JavaScript function.
   */
  private fun fetchFcmToken() {
    FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenReceived)
  }

  private fun onFcmTokenReceived(task: Task<String>) {
    // A failed fetch sends nothing to the page.
    if (!task.isSuccessful) return
    val token = task.result
    webView?.evaluateJavascript("window.sendOpenAppUserEvent('$token');", null)
  }

  /**
   * A blank token logs out and clears the SDK state instead of launching. Otherwise the SDK is
   * configured and launched, and then given the deep link, an auth listener that answers with
   * authToken, and a payment handler that forwards payments to the page.
   */
  private fun startMiniApp(deepLink: String, language: String, authToken: String) {
    if (authToken.isBlank()) {
      resetMiniAppSdk()
      return
    }

    // Keeps the current country with the requested language; for example, language fr with a
    // default of en_US gives fr_US.
    val locale = Locale(language, Locale.getDefault().country)
    AppCompatDelegate.setApplicationLocales(
      LocaleListCompat.create(locale)
    )

    val boxoConfig = AppConfig.Builder()
      .setClientId("YOUR_BOXO_CLIENT_ID")
      .setLanguage(language)
      .setRetryEnabled(true)
      .setCacheResults(false)
      .setLoggingEnabled(false)
      .setAnimated(false)
      .setPromptEnabled(false)
      .setVerbose(false)
      .build()

    // The configuration must be set before getOrCreateApp so that the app instance picks it up.
    AppManager.setConfig(boxoConfig)
    val sdk = AppManager.getOrCreateApp("YOUR_BOXO_APP_ID")
    miniAppSdk = sdk

    val trackerConfig = LaunchOptions.LaunchOptionsBuilder()
      .setSaveState(false)
      .build()

    sdk.launch(trackerConfig)
    miniAppSdk?.run {
      setDefaults(mapOf("deeplink" to deepLink))

      setAuthListener { _, miniapp ->
        miniapp.setAuthCode(authToken)
      }

      // The payment is stored for handlePaymentRedirect, then serialized into the page call; it is
      // posted to the WebView's thread because WebView calls must run there.
      setPaymentHandler { _, _, paymentData ->
        this@MainActivity.paymentData = paymentData
        webView?.post {
          webView?.evaluateJavascript("window.createBoxoPayment(${paymentData.toJsonString()});", null)
        }
      }

      start(this@MainActivity)
    }
  }

  private fun resetMiniAppSdk() {
    AppManager.logout()
    AppManager.clearAppState()
  }


  /**
   * When from equals boxo, toBoolean treats only true, ignoring case, as success, so a missing or
   * other status marks the payment failed; the SDK is restarted before it completes the payment.
   * Any other redirect carries a Base64 url parameter that is decoded and handed to the page.
   */
  private fun handlePaymentRedirect(data: Uri) {
    val source = data.getQueryParameter("from")
    if (source == "boxo") {
      val status = data.getQueryParameter("status").toBoolean()
      val payment = paymentData ?: return
      val result = if (status) "success" else "failed"
      payment.status = result
      miniAppSdk?.start(this)
      miniAppSdk?.completePayment(payment)
    } else {
      val base64Url = data.getQueryParameter("url")
      val decodedUrl = String(Base64.decode(base64Url, Base64.DEFAULT))
      webView?.post {
        // JSONObject.quote escapes the decoded URL into a valid JavaScript string literal.
        webView?.evaluateJavascript("window.redirectAfterPayment(${JSONObject.quote(decodedUrl)});", null)
      }
    }
  }

  private fun logEvent(eventName: String) {
    BranchEvent(eventName).logEvent(this)
  }

  /**
   * Collected on demand for the page. Language and country come from the system locale. The device
   * counts as a tablet when its screen size class is large or bigger. Resolution reads like
   * 1080x2400 and density like 440dpi. The result is serialized with Moshi's reflection adapter.
   */
  private fun getDeviceInfoJson(): String {
    val deviceInfo = DeviceInfo(
      deviceManufacturer = Build.MANUFACTURER,
      deviceModel = Build.MODEL,
      deviceBrand = Build.BRAND,
      deviceProduct = Build.PRODUCT,
      osVersion = Build.VERSION.SDK_INT.toString(),
      osVersionName = Build.VERSION.RELEASE,
      appVersion = getAppVersion().orEmpty(),
      deviceLanguage =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
          Resources.getSystem().configuration.locales[0].language
        else @Suppress("DEPRECATION")
        Resources.getSystem().configuration.locale.language,
      deviceCountry =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
          Resources.getSystem().configuration.locales[0].country
        else @Suppress("DEPRECATION")
        Resources.getSystem().configuration.locale.country,
      screenResolution =
        "${resources.displayMetrics.widthPixels}x" +
            "${resources.displayMetrics.heightPixels}",
      screenDensity =
        "${resources.displayMetrics.densityDpi}dpi",
      deviceId = Build.ID,
      isEmulator = isEmulator,
      deviceType =
        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
          >= Configuration.SCREENLAYOUT_SIZE_LARGE
        ) "Tablet" else "Phone"
    )

    return Moshi
      .Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
      .adapter(DeviceInfo::class.java)
      .toJson(deviceInfo)
  }

  /**
   * Saved in onSaveInstanceState; set to true as soon as the fade-out starts.
   */
  private var splashShown = false

  /**
   * Removes the clip listeners and cancels the clip first, so that a clip ending mid-fade can't
   * advance the sequence. It then fades the overlay over 500 ms, and the soft update sheet follows
   * the fade when asked for.
   */
  private fun hideSplash(shouldShowSoftUpdate: Boolean) {
    val allowToHide = !splashShown
    if (!allowToHide) {
      // The splash already ended on its timeout: the answer's sheet shows over the home.
      if (shouldShowSoftUpdate) showSoftUpdate()
      return
    }
    setSplashVisible(true)
    binding.loadingAnimation.removeAllAnimatorListeners()
    binding.loadingAnimation.cancelAnimation()
    splashIndex = 0
    binding.splash.apply {
      animate()
        .alpha(0f)
        .setDuration(500)
        .setListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {
            splashShown = true
          }

          override fun onAnimationEnd(animation: Animator) {
            splashShown = true
            binding.splash.isClickable = false
            binding.root
              .setBackgroundColor(
                ContextCompat
                  .getColor(
                    this@MainActivity,
                    CommonR.color.background
                  )
              )
            setSplashVisible(false)
            if (shouldShowSoftUpdate) showSoftUpdate()
          }

          override fun onAnimationCancel(animation: Animator) = Unit
          override fun onAnimationRepeat(animation: Animator) = Unit
        })
        .start()
    }
  }

  /**
   * Shows the soft update screen as a bottom sheet.
   */
  private fun showSoftUpdate() {
    ModalViewModelFragment.create().showBottomSheet(
      supportFragmentManager,
      ScreenName.SOFT_UPDATE
    )
  }

  /**
   * Position in splashAnimations. Index 0 is the only clip that waits for readiness before moving
   * on; later clips hide the splash as soon as they load if the app is ready.
   */
  private var splashIndex = 0
  private val splashAnimations =
    listOf("change_logo.json", "wink_logo.json", "loading_loop.json")

  /**
   * Loads each clip asynchronously. Clips other than the last play once and advance when they end;
   * the last loops forever (repeatCount -1) until hideSplash cancels it. Example: change_logo ends
   * before readiness, so wink_logo loads next; if readiness has arrived by then, its load listener
   * hides the splash instead of playing it. A failed load skips to the next clip, and once none
   * are left the static icon is shown.
   */
  private fun playSplashAnimation() {
    if (splashIndex >= splashAnimations.size) {
      binding.iconImage.visibility = View.VISIBLE
      return
    }

    val animationFileName = splashAnimations[splashIndex]
    val isLastAnimation = splashIndex == splashAnimations.size - 1
    LottieCompositionFactory.fromAsset(
      this,
      animationFileName,
    ).apply {
      addListener {
        // A null composition is ignored and the sequence stops there.
        if (it == null) return@addListener
        if (appReady && splashIndex > 0) {
          hideSplash(showUpdateSheet)
          return@addListener
        }
        binding.loadingAnimation.removeAllAnimatorListeners()
        binding.loadingAnimation.setComposition(it)
        if (isLastAnimation) binding.loadingAnimation.apply {
          this.repeatCount = -1
        } else {
          binding.loadingAnimation.apply {
            this.repeatCount = 0
            this.addAnimatorListener(object : Animator.AnimatorListener {
              override fun onAnimationEnd(animation: Animator) {
                if (splashIndex == 0) {
                  if (appReady) {
                    Timber.d("App is ready")
                    hideSplash(showUpdateSheet)
                  } else {
                    splashIndex++
                    playSplashAnimation()
                  }
                } else {
                  splashIndex++
                  playSplashAnimation()
                }
              }

              override fun onAnimationCancel(animation: Animator) = Unit
              override fun onAnimationRepeat(animation: Animator) = Unit
              override fun onAnimationStart(animation: Animator) = Unit
            })
          }
        }

        binding.loadingAnimation.playAnimation()
      }
      addFailureListener {
        Timber.e(it, "Failed to load splash animation: $animationFileName")
        splashIndex++
        if (splashIndex < splashAnimations.size) {
          playSplashAnimation()
        } else {
          binding.iconImage.visibility = View.VISIBLE
        }
      }
    }
  }

  /**
   * Always starts from the first clip.
   */
  private fun restartSplash() {
    splashIndex = 0
    playSplashAnimation()
  }

  private var appReady = false
  private var showUpdateSheet = false
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes the later onStart pass this intent's data to Branch.
    setIntent(intent)

    val data = intent.data
    // Payment redirects are recognized by a VIEW action whose host is online-payment.
    if (Intent.ACTION_VIEW == intent.action && data != null && data.host == "online-payment") {
      handlePaymentRedirect(data)
    }

    if (intent.getBooleanExtra("branch_force_new_session", false)) {
      Branch.sessionBuilder(this).withCallback(branchListener).withData(intent.data).reInit()
    }
  }

  override fun onStart() {
    super.onStart()
    // The Branch session is started on every start with the current intent data.
    setupBranchIO()
  }

  override fun onDestroy() {
    // Cookies are flushed before the WebView is torn down; loading a blank page stops the current
    // page's scripts before destroy.
    cookieManager.flush()
    webView?.apply {
      loadUrl("about:blank")
      onPause()
      removeAllViews()
      destroy()
    }
    filePathCallback = null
    fileChooserParams = null
    sessionManager.release()
    scanHelper = null
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    cookieManager.flush()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Results go to a new launcher instance, which reports back to this activity's grant and deny
    // callbacks.
    PermissionRequestLauncher(this)
      .onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  // Strips a data URI prefix so that only the Base64 payload remains
  private fun extractBase64Payload(dataUri: String): String {
    if (dataUri.startsWith("data:")) {
      val index = dataUri.indexOf(";base64,")
      if (index == -1) {
        throw IllegalArgumentException("Invalid data URI format: 'base64,' not found")
      }
      // The 8 is the length of ;base64,, so data:application/pdf;base64,AAAA yields AAAA; a plain
      // Base64 string passes through unchanged.
      return dataUri.substring(index + 8)
    }
    return dataUri
  }

  /**
   * Android's Base64.decode also throws IllegalArgumentException on bad input, so one catch covers
   * both a malformed data URI and an invalid payload. The bytes wait in pendingPdfBytes until the
   * save picker returns.
   */
  private fun onDownloadTicket(data: String) {
    lifecycleScope.launch {
      try {
        val payload = extractBase64Payload(data)
        pendingPdfBytes = Base64.decode(payload, Base64.DEFAULT)
        createPdfDocument()
      } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        Toast.makeText(this@MainActivity, "Invalid Base64 string", Toast.LENGTH_SHORT).show()
      }
    }
  }

  @SuppressLint("ShowToast")
  private fun savePdfToUri(uri: Uri) {
    lifecycleScope.launch {
      try {
        withContext(Dispatchers.IO) {
          contentResolver.openOutputStream(uri)?.use { outputStream ->
            outputStream.write(pendingPdfBytes)
            outputStream.flush()
          }
        }
        openPdfViewer(uri)
      } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this@MainActivity, "Failed to save PDF", Toast.LENGTH_LONG).show()
      }
    }
  }

  private fun openPdfViewer(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
      setDataAndType(uri, "application/pdf")
      // The read grant lets the chosen viewer open the document URI.
      flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    try {
      startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
      Toast.makeText(
        this,
        "No application found to open PDF files",
        Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * The time key keeps suggested names distinct; nothing is written until the user picks a
   * location.
   */
  private fun createPdfDocument() {
    val timeName = DateDomainModel.now().toKeyString()
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
      addCategory(Intent.CATEGORY_OPENABLE)
      type = "application/pdf"
      putExtra(Intent.EXTRA_TITLE, "Voyago-Ticket-$timeName.pdf")
    }
    pdfSaveLauncher?.launch(intent)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Lets a recreated activity skip the splash.
    outState.putBoolean(SPLASH_SHOWN_KEY, splashShown)
    super.onSaveInstanceState(outState)
  }

  fun isSplashShown(): Boolean = splashShown

  /**
   * The four splash views are always shown or hidden together.
   */
  private fun setSplashVisible(isVisible: Boolean) {
    binding.splash.setVisible(isVisible)
    binding.loading.setVisible(isVisible)
    binding.tvVersion.setVisible(isVisible)
    binding.ivSplashLogo.setVisible(isVisible)
  }

  /**
   * The review request is fetched off the main thread and launched on it, because launching needs
   * this activity; any failure is only logged.
   */
  private suspend fun requestReviewFlow() {
    val manager = ReviewManagerFactory.create(this)
    try {
      val request = withContext(Dispatchers.IO) {
        manager.requestReviewFlow().await()
      }
      withContext(Dispatchers.Main) {
        manager
          .launchReviewFlow(this@MainActivity, request).await()
      }
    } catch (e: Exception) {
      Timber.w("Failed to show review: $e")
    }
  }

  companion object {
    private const val SPLASH_SHOWN_KEY = "SPLASH_SHOWN_KEY"
    private const val ANDROID_INTERFACE = "AndroidInterface"
  }
}
