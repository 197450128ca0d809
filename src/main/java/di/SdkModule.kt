/*
 * Koin module providing one AmplitudeClient. It is initialised with the Android context on first
 * request and shared after that.
 */
package di

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sdkModule = module {
    single<AmplitudeClient> { Amplitude.getInstance().initialize(androidContext(), "YOUR_AMPLITUDE_API_KEY") }
}
