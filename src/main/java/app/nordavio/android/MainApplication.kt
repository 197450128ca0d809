/*
 * Sets up process-wide services when the process starts. attachBaseContext wraps the base context
 * with the stored language, and onCreate then starts Firebase and the Facebook SDK, a Timber tree,
 * a default crash handler, Koin, Branch request metadata, a deferred app-link fetch, activity
 * tracking and the AppManager configuration. It also builds Coil's image loader. attachBaseContext
 * runs before onCreate, so it cannot use Koin, and inside onCreate Koin must start before
 * TreatmentManager is fetched from it.
 */
package app.nordavio.android

import android.app.Application
import android.content.Context
import analytics.AnalyticsHelper
import androidx.lifecycle.LifecycleObserver
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.memory.MemoryCache
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.firebase.FirebaseApp
import di.appModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.tooltip.createLocalizedContext
import app.monitoring.ActivityLifecycleTracker
import app.monitoring.CrashReportingHandler
import app.monitoring.CrashlyticsTree
import app.treatments.TreatmentManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import app.data.repository.LanguageStorageImpl
import timber.log.Timber
import garmevia.log.ConsoleLogger
import app.core.AppConfig
import app.core.AppManager
import io.branch.referral.Branch

class MainApplication : Application(), LifecycleObserver, ImageLoaderFactory {

    private val applicationScope = CoroutineScope(Dispatchers.Default)

    private fun initAnalytics() {

        AppManager
            .init(this)
            .setConfig(
                AppConfig.Builder()
                    .setClientId("YOUR_CLIENT_ID")
                    .setLanguage("en")
                    .setRetryEnabled(false)
                    .setCacheResults(false)
                    .setLoggingEnabled(false)
                    .setAnimated(false)
                    .setPromptEnabled(false).setVerbose(false)
                    .build()
            )
            .setLogger(ConsoleLogger(false))
    }

    /**
     * startKoin registers the container globally and throws if called a second time, so it must
     * run once per process, as it does from onCreate.
     */
    private fun initKoin(): KoinApplication {
        return startKoin(
            appDeclaration = {
                androidLogger()
                androidContext(this@MainApplication)
                koin.loadModules(appModules())
            },
        )
    }

    private fun installCrashHandler() {
        // Replaces the default handler for every thread that has no handler of its own, so any
        // default set earlier is called only if CrashReportingHandler forwards to it.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler())
    }

    private fun initLogging() {
        Timber.plant(
            CrashlyticsTree()
        )
    }


    private fun initAmplitude() {
        Branch.enableLogging()
        // getAutoInstance creates the Branch singleton that the getInstance calls below return, so
        // it must come first.
        Branch.getAutoInstance(this)
        // The backslash stops Kotlin from reading the key as a string template, so Branch receives
        // the key with a literal dollar sign.
        Branch.getInstance()
            .setRequestMetadata("\$amplitude_device_id" , AnalyticsHelper.getAmplitude().deviceId)
        Branch.getInstance()
            .setRequestMetadata("\$amplitude_user_id" , AnalyticsHelper.getAmplitude().userId)
    }

    private fun fetchDeferredDeepLink() {
        AppLinkData.fetchDeferredAppLinkData(this) { deepLink ->
            onDeferredLinkFetched(deepLink)
        }
    }

    private fun onDeferredLinkFetched(deepLink: AppLinkData?) {
        // The deferred app link data is not used.
    }

    override fun newImageLoader(): ImageLoader {
        // Coil calls this to build its shared loader. The memory cache may take up to 15% of the
        // app's available memory, about 38 MB when 256 MB is available, and images crossfade as
        // they load.
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.15)
                    .build()
            }
            .crossfade(true)
            .build()
    }

    /**
     * Runs before onCreate and before Koin starts, so the saved language is read straight from the
     * "NORDAVIO" preferences. A null base is passed through unchanged.
     */
    override fun attachBaseContext(base: Context?) {
        if(base == null) {
            super.attachBaseContext(base)
            return
        }

        val prefs = base.getSharedPreferences("NORDAVIO", Context.MODE_PRIVATE)
        val config = base.resources?.configuration ?: return
        val storage = LanguageStorageImpl(prefs)
        // The localized context, not base, becomes the application's base context, so resources
        // resolved through the application use the stored language.
        super.attachBaseContext(createLocalizedContext(base, storage.getLanguage(), config))
    }

    override fun onCreate() {
        super.onCreate()
        // No manifest merge adds the SDKs' init providers, so Firebase and Facebook start here, from
        // the manifest's settings and the sdk_strings resources.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        initLogging()
        installCrashHandler()
        // The experiment treatments are fetched once per process; until they arrive the
        // FeatureOverrides defaults apply.
        initKoin().koin.get<TreatmentManager>().initialize()
        initAmplitude()
        fetchDeferredDeepLink()
        // Registered in onCreate, before any activity exists, so the tracker sees every activity
        // in the process.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        initAnalytics()
    }

    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
    }
}
