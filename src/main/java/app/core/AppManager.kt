/*
 * Process-wide singleton that keeps the app's Application, settings, logger and a registry of
 * GarmeviaBuilder objects keyed by id. init(application) must run first: it sets up
 * LoggingClientProvider, stores the Application that moveAppTaskToFront and clearAppState read,
 * and registers callbacks that remember the last resumed Activity. getOrCreateApp fills appsById,
 * while removeApp and logout empty it; pendingApps is a separate public map that only those two
 * methods touch here. Mini-app tasks are told apart by the "garmevia_app_id" extra on their base
 * intent.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import garmevia.log.ConsoleLogger
import log.Logger
import log.LoggingClient
import logging.LoggingClientProvider
import java.io.File
import java.lang.ref.WeakReference

object AppManager {

    val instance: AppManager
        get() = this

    lateinit var application: Application
        private set
    val pendingApps = mutableMapOf<String, GarmeviaBuilder>()
    /**
     * getOrCreateApp strips every "/", so "shop/main" is stored as "shopmain", but getApp and
     * removeApp look up the id exactly as given and miss "shop/main".
     */
    private val appsById = HashMap<String, GarmeviaBuilder>()
    var config: AppConfig = AppConfig.Builder().build()
        private set
    var logger: Logger = ConsoleLogger(false)
        private set
    private var currentActivity: WeakReference<Activity>? = null

    fun setConfig(config: AppConfig): AppManager {
        this.config = config
        return this
    }

    fun setLogger(logger: Logger): AppManager {
        this.logger = logger
        return this
    }

    val client: LoggingClient
        get() = LoggingClientProvider.getClient()

    fun removeApp(appId: String){
        val app = appsById[appId]
        // The pending entry is dropped only when the app exists and its state reports not
        // retained. A null state or a retained one keeps it, while the registry entry is removed
        // either way.
        if(app != null && app.getState()?.isRetained() == false){
            pendingApps.remove(appId)
        }
        appsById.remove(appId)
    }

    fun getApp(appId: String): GarmeviaBuilder? {
        return appsById[appId]
    }

    fun getOrCreateApp(appId: String) : GarmeviaBuilder {
        val id = appId.replace("/", "")
        var app = appsById[id]
        if(app == null){
            app = GarmeviaBuilder(id)
            appsById[id] = app
        }
        return app
    }

    /**
     * The host's user logged out: each mini app forgets the host's auth hand-off, so a page left open
     * can't log in with that user's code, and the registry starts empty.
     */
    fun logout() {
        appsById.values.forEach { it.setAuthListener(null) }
        appsById.clear()
        pendingApps.clear()
    }

    fun moveAppTaskToFront() {
        // Reads application, so a call before init throws for an uninitialised lateinit property.
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = ArrayList(manager.appTasks)
        // Only tasks that were not started for a mini app are brought back to front
        val toDelete = appTasks.filterNot { task -> task.taskInfo.baseIntent.hasExtra("garmevia_app_id") }
        if (toDelete.isNotEmpty()) {
            // Only the first such task in the list is raised; the zero ids suppress the transition
            // on the last resumed activity, if it still exists.
            toDelete.first().moveToFront()
            currentActivity?.get()?.overridePendingTransition(0, 0)
        }
    }

    fun init(application: Application) : AppManager{
        LoggingClientProvider.init(application)
        AppManager.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // No Body
            }

            override fun onActivityStarted(activity: Activity) {
                // No Body
            }

            override fun onActivityResumed(activity: Activity) {
                // Held weakly and never cleared on pause or destroy, so it names the last resumed
                // activity, or null once that activity is collected.
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // No Body
            }

            override fun onActivityStopped(activity: Activity) {
                // No Body
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // No Body
            }

            override fun onActivityDestroyed(activity: Activity) {
                // No Body
            }
        })
        return this
    }

    fun clearAppState() {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = ArrayList(manager.appTasks)
        val toDelete = appTasks.filter {  task -> task.taskInfo.baseIntent.hasExtra("garmevia_app_id") }
        for (task in toDelete) {
            task.finishAndRemoveTask()
        }
        val spDir = File(application.applicationInfo.dataDir, "shared_prefs")
        // listFiles returns null when the folder is missing, which skips this step. Each matching
        // file's name without ".xml" is its preferences name; that store is opened in private mode
        // and cleared asynchronously by apply.
        spDir.listFiles()?.let {
            if (it.isNotEmpty()) {
                for (file in it) {
                    if (file.name.startsWith("GarmeviaSDK_")) {
                        application.getSharedPreferences(
                            file.name.removeSuffix(".xml"),
                            0
                        )
                            .edit()
                            .clear()
                            .apply()
                    }

                }
            }
        }
    }
}
