/*
 * Holds a mutable, process-wide current value for each of the five Mode families, starting at the
 * defaults shown, which any caller may reassign.
 */
package app.treatments

object FeatureOverrides {

    var BannerVisibility: Mode.BannerVisibility = Mode.BannerVisibility.HiddenBanner

    var ViewToggle: Mode.ViewToggle = Mode.ViewToggle.ShownViewToggle

    var PanelVisibility: Mode.PanelVisibility = Mode.PanelVisibility.HiddenPanel

    var loginPlatform: Mode.LoginPlatform = Mode.LoginPlatform.NativeLoginPlatform

    var platformMode: Mode.PlatformMode = Mode.PlatformMode.NativePlatformMode
}
