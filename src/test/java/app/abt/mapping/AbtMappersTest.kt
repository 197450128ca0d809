/*
 * Runs each treatment mapper on one map from experiment name to label and checks the
 * FeatureOverrides values they leave. The mappers write to that shared object, so the asserts read
 * it only after all of them ran. A mapper finds its experiment by exact name, so the label under
 * "Flight_Delay_Rate_ABT" decides BannerVisibility.
 */
package app.abt.mapping

import app.treatments.FeatureOverrides
import app.treatments.Mode
import org.junit.Assert.assertEquals
import org.junit.Test

class AbtMappersTest {

    @Test
    fun treatmentsSwitchTheirFeatureAndUnknownOrMissingOnesKeepOrResetIt() {
        val mappers = listOf(
            AddPassengerOptionsAbtMapper(), MibeRioRateAbtMapper(), LoginWithOauthAbtMapper(),
            FlightFunnelPwaAbtMapper(), PlatformExperienceAbtMapper()
        )
        val treatments = mapOf(
            "Add_Passenger_Options_ABT" to "HIDE",
            "Flight_Delay_Rate_ABT" to "SHOW",
            "Flight_Funnel_PWA_ABT" to "PWA",
            "Platform_Experience_ABT" to "control",
        )
        // track writes to FeatureOverrides, which is held at process level, so its values outlive
        // this test within the same JVM.
        mappers.forEach { it.track(treatments) }

        assertEquals(Mode.ViewToggle.HiddenViewToggle, FeatureOverrides.ViewToggle)
        assertEquals(Mode.BannerVisibility.ShownBanner, FeatureOverrides.BannerVisibility)
        assertEquals(Mode.PlatformMode.PwaPlatformMode, FeatureOverrides.platformMode)
        // Any label other than the exact variant name falls back to the native variant.
        assertEquals(Mode.LoginPlatform.NativeLoginPlatform, FeatureOverrides.loginPlatform)
        // No treatment for the login experiment leaves its default.
        assertEquals(Mode.PanelVisibility.HiddenPanel, FeatureOverrides.PanelVisibility)
    }
}
