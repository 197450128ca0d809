package app.treatments

import Pf.a0_2
import analytics.AnalyticsHelper
import android.app.Application
import key.KeyProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.abt.mapping.AddPassengerOptionsAbtMapper
import app.abt.mapping.MibeRioRateAbtMapper
import app.abt.mapping.FlightFunnelPwaAbtMapper
import app.abt.mapping.LoginWithOauthAbtMapper
import app.abt.mapping.PlatformExperienceAbtMapper
import qe.l_2
import qe.m_2
import qe.r_2
import ue.f_2
import ue.g_2

/**
 * Fetches the five experiment treatments once, runs them through the mapper modules, then records
 * them in analytics.
 */
class TreatmentManager(context: Application) {

    private val application = context

    private var sdk: l_2? = null

    private var onFinished: () -> Unit = {}


    private val modules = listOf(
        AddPassengerOptionsAbtMapper(),
        MibeRioRateAbtMapper(),
        LoginWithOauthAbtMapper(),
        FlightFunnelPwaAbtMapper(),
        PlatformExperienceAbtMapper()
    )

    /**
     * Leaves sdk assigned, so a later initialize() returns early instead of building a new client.
     */
    fun destroy() {
        sdk?.destroy()
    }

    /**
     * Returns early once sdk is set, so repeated calls after a successful build do nothing.
     */
    fun initialize() {
        if (sdk != null) {
            return
        }
        fetchTreatments()
    }

    private fun fetchTreatments() {
        val config = m_2.g().a()

        // Exceptions inside runCatching are dropped, leaving sdk null so a later initialize()
        // tries again; the handler only prints what escapes.
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            withContext(a0_2.b()) {
                runCatching {
                    sdk =
                        r_2.a(
                            "SPLIT_API_KEY_PLACEHOLDER",
                            re.a_2(KeyProvider.decrypt()),
                            config,
                            application
                        ).a()
                    // Runs after sdk is assigned because subscribeSdkEvents reads sdk and does
                    // nothing while it is null.
                    subscribeSdkEvents()
                }
            }
        }
    }

    private fun subscribeSdkEvents() {
        // Apply treatments once the SDK is ready, from the server or from cache
        sdk?.c(
            f_2.SDK_READY,
            object : g_2 {
                override fun b(l: l_2) {
                    applyTreatments(l)
                }
            }
        )

        // Both events call applyTreatments, so mapping and analytics can run twice, once with
        // cached values and once with server values.
        sdk?.c(
            f_2.SDK_READY_FROM_CACHE,
            object : g_2 {
                override fun b(l: l_2) {
                    applyTreatments(l)
                }
            }
        )
    }

    private infix fun applyTreatments(client: l_2?) {
        if (client == null) {
            return
        }

        val treatments: Map<String, String> =
            client.b(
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


    private fun storeTreatments(treatments: Map<String, String>) {
        treatments.entries.forEach { entry ->
            AnalyticsHelper.putTreatment(
                entry.key,
                entry.value
            )
        }
    }

    /**
     * onFinished runs at the end of every application, once per SDK event rather than once
     * overall.
     */
    private infix fun applyModules(treatments: Map<String, String>) {
        for (module in modules) {
            module.track(treatments)
        }
        onFinished()
    }
}
