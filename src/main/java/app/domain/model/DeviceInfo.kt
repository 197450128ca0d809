/*
 * Snapshot of device, OS, app version, locale and screen properties as strings, plus an emulator
 * flag and a device id.
 */
package app.domain.model

data class DeviceInfo(
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceBrand: String,
    val deviceProduct: String,
    val osVersion: String,
    val osVersionName: String,
    val appVersion: String,
    val deviceLanguage: String,
    val deviceCountry: String,
    val screenResolution: String,
    val screenDensity: String,
    val deviceId: String,
    val isEmulator: Boolean,
    val deviceType: String
)
