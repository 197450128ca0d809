package app.nordavio.android

import android.app.Application
import android.content.Context
import analytics.AnalyticsHelper
import androidx.lifecycle.r_2
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.memory.MemoryCache
import com.facebook.applinks.AppLinkData
import di.appModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import localization.createLocalizedContext
import app.monitoring.ActivityLifecycleTracker
import app.monitoring.CrashReportingHandler
import app.monitoring.CrashlyticsTree
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import app.data.repository.LanguageStorageImpl
import timber.log.Timber
import garmevia.log.a_2
import app.core.b_2
import app.core.c_2

class MainApplication : Application(), r_2, ImageLoaderFactory {

    private val applicationScope = CoroutineScope(Dispatchers.Default)

    private fun initAnalytics() {

        b_2.a
            .i(this)
            .k(
                c_2.a_2()
                    .f("YOUR_CLIENT_ID")
                    .g("en")
                    .c(false)
                    .b(false)
                    .e(false)
                    .d(false)
                    .i(false).h(false)
                    .a()
            )
            .l(a_2(false))
    }

    /**
     * startKoin sets a process-wide instance, and a second call in the same process throws.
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
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler())
    }

    private fun initLogging() {
        Timber.plant(
            CrashlyticsTree()
        )
    }


    private fun initAmplitude() {
        ne.c_2.t()
        ne.c_2.D(this)
        ne.c_2.J()
            .r0("\$amplitude_device_id" , AnalyticsHelper.amplitude.w())
        ne.c_2.J()
            .r0("\$amplitude_user_id" , AnalyticsHelper.amplitude.A())
    }

    private fun fetchDeferredDeepLink() {
        AppLinkData.fetchDeferredAppLinkData(this) { deepLink ->
            onDeferredLinkFetched(deepLink)
        }
    }

    private fun onDeferredLinkFetched(deepLink: AppLinkData?) {
        // The deferred app link data is not used.
    }

    /**
     * Coil builds its shared loader from this. The memory cache is capped at 15% of the app's
     * available memory.
     */
    override fun newImageLoader(): ImageLoader {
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
        super.attachBaseContext(createLocalizedContext(base, storage.getLanguage(), config))
    }

    /**
     * Logging and the crash handler come first so failures in the later init steps are logged and
     * reported.
     */
    override fun onCreate() {
        super.onCreate()
        initLogging()
        installCrashHandler()
        initKoin()
        initAmplitude()
        fetchDeferredDeepLink()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        initAnalytics()
    }

    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
    }
}
