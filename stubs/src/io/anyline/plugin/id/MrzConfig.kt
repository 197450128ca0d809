// Stand-in for the passport scanner SDK's MRZ (passport) plugin (see io/anyline/view/ScanView.kt).
package io.anyline.plugin.id

import android.content.Context
import io.anyline.plugin.ScanViewPlugin
import io.anyline.view.ScanViewPluginConfig

open class IdFieldScanOptions {
    enum class ScanOption { DEFAULT, MANDATORY, OPTIONAL, DISABLED }
}

class MrzFieldScanOptions : IdFieldScanOptions() {
    var vizAddress = ScanOption.DEFAULT
    var vizDateOfBirth = ScanOption.DEFAULT
    var vizDateOfExpiry = ScanOption.DEFAULT
    var vizDateOfIssue = ScanOption.DEFAULT
    var vizGivenNames = ScanOption.DEFAULT
}

class MrzConfig {
    var idFieldScanOptions: MrzFieldScanOptions? = null
    var isStrictMode = true
}

/**
 * Ignores context and never scans or calls listeners, unlike the Anyline SDK plugin, which reports
 * MRZ results.
 */
class IdScanViewPlugin(
    context: Context,
    val scanViewPluginConfig: ScanViewPluginConfig?,
    val config: MrzConfig,
) : ScanViewPlugin()

class MrzIdentification(
    val documentType: String?,
    val documentNumber: String?,
    val surname: String?,
    val givenNames: String?,
    val dateOfBirth: String?,
    val dateOfExpiry: String?,
    val sex: String?,
    val nationalityCountryCode: String?,
    val issuingCountryCode: String?,
)
