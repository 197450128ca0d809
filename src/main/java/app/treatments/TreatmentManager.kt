/*
 * Builds a Split client off the main thread, then fetches a fixed list of experiment treatments
 * when the SDK reports ready. The client is built on the IO dispatcher and stored in sdk, and the
 * ready-event listeners are registered only after that. Each ready event passes the treatment map
 * to every mapper module in turn and then records each entry as an analytics property. initialize
 * must be called first; destroy releases the client if one was built.
 */
package app.treatments

import analytics.AnalyticsHelper
import android.app.Application
import key.KeyProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.abt.mapping.AddPassengerOptionsAbtMapper
import app.abt.mapping.MibeRioRateAbtMapper
import app.abt.mapping.FlightFunnelPwaAbtMapper
import app.abt.mapping.LoginWithOauthAbtMapper
import app.abt.mapping.PlatformExperienceAbtMapper
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask

class TreatmentManager(context: Application) {

    private val application = context

    /**
     * Stays null until the factory build succeeds, and stays null if the build throws.
     */
    private var sdk: SplitClient? = null

    /**
     * Runs after all modules have processed a treatment map; it defaults to doing nothing.
     */
    private var onFinished: () -> Unit = {}


    /**
     * Modules receive the map in this list order.
     */
    private val modules = listOf(
        AddPassengerOptionsAbtMapper(),
        MibeRioRateAbtMapper(),
        LoginWithOauthAbtMapper(),
        FlightFunnelPwaAbtMapper(),
        PlatformExperienceAbtMapper()
    )

    fun destroy() {
        sdk?.destroy()
    }

    fun initialize() {
        // Returns early only once a client has been stored by a completed build.
        if (sdk != null) {
            return
        }
        fetchTreatments()
    }

    private fun fetchTreatments() {
        val config = SplitClientConfig.builder().build()

        // runCatching swallows build or subscription failures, so the handler sees only errors
        // escaping outside it.
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            withContext(Dispatchers.IO) {
                runCatching {
                    sdk =
                        SplitFactoryBuilder.build(
                            "SPLIT_API_KEY_PLACEHOLDER",
                            Key(KeyProvider.decrypt()),
                            config,
                            application
                        ).client()
                    // Must follow the assignment, because subscribeSdkEvents reaches the client
                    // only through sdk.
                    subscribeSdkEvents()
                }
            }
        }
    }

    /**
     * Both events lead to applyTreatments, so modules and analytics may run twice: once from cache
     * and once from the server.
     */
    private fun subscribeSdkEvents() {
        // Apply treatments once the SDK is ready, from the server or from cache
        sdk?.on(
            SplitEvent.SDK_READY,
            object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient) {
                    applyTreatments(client)
                }
            }
        )

        sdk?.on(
            SplitEvent.SDK_READY_FROM_CACHE,
            object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient) {
                    applyTreatments(client)
                }
            }
        )
    }

    private infix fun applyTreatments(client: SplitClient?) {
        if (client == null) {
            return
        }

        // Keys in the returned map are the experiment target names; null passes no extra
        // attributes.
        val treatments: Map<String, String> =
            client.getTreatments(
                listOf<String>(
                    AbtExperiment.ADD_PASSENGER_OPTIONS_ABT.targetName,
                    AbtExperiment.FLIGHT_DELAY_RATE_ABT.targetName,
                    AbtExperiment.LOGIN_WITH_OAUTH_ABT.targetName,
                    AbtExperiment.FLIGHT_FUNNEL_PWA_ABT.targetName,
                    AbtExperiment.PLATFORM_EXPERIENCE_ABT.targetName,
                ),
                null
            )

        // Update Treatment State :: Apply Mapping
        applyModules(treatments)

        // Add Update in Analytics
        storeTreatments(treatments)
    }


    /**
     * The analytics property name is the experiment target name and its value is the treatment
     * string.
     */
    private fun storeTreatments(treatments: Map<String, String>) {
        treatments.entries.forEach { entry ->
            AnalyticsHelper.trackStringProperty(
                entry.key,
                entry.value
            )
        }
    }

    private infix fun applyModules(treatments: Map<String, String>) {
        for (module in modules) {
            module.track(treatments)
        }
        onFinished()
    }
}
