/*
 * Models each two-valued treatment setting as a sealed family of singleton objects under Mode,
 * each carrying a string label. Each family's companion fromName turns a raw label back into its
 * object by checking one label only and treating every other string as the remaining value.
 */
package app.treatments

/**
 * Labels repeat across families, since three families use "HIDE" and "SHOW", so a label alone does
 * not tell which family it came from.
 */
sealed class Mode(val label: String) {

    sealed class BannerVisibility(label: String) : Mode(label) {
        object HiddenBanner : BannerVisibility("HIDE")
        object ShownBanner : BannerVisibility("SHOW")

        companion object {
            /**
             * The comparison is exact and case-sensitive: "HIDE" gives HiddenBanner, while "hide",
             * "SHOW" or any unknown text gives ShownBanner.
             */
            fun fromName(name: String): BannerVisibility = when (name) {
                HiddenBanner.label -> HiddenBanner
                else -> ShownBanner
            }
        }
    }

    sealed class PanelVisibility(label: String) : Mode(label) {
        object HiddenPanel : PanelVisibility("HIDE")
        object ShownPanel : PanelVisibility("SHOW")

        companion object {
            fun fromName(name: String): PanelVisibility = when (name) {
                HiddenPanel.label -> HiddenPanel
                else -> ShownPanel
            }
        }
    }

    sealed class ViewToggle(label: String) : Mode(label) {
        object HiddenViewToggle : ViewToggle("HIDE")

        object ShownViewToggle : ViewToggle("SHOW")

        companion object {
            fun fromName(name: String): ViewToggle = when (name) {
                HiddenViewToggle.label -> HiddenViewToggle
                else -> ShownViewToggle
            }
        }
    }


    sealed class PlatformMode(label: String) : Mode(label) {
        object NativePlatformMode : PlatformMode("NATIVE")

        object PwaPlatformMode : PlatformMode("PWA")

        companion object {
            /**
             * Only "PWA" selects PwaPlatformMode; any other input falls back to
             * NativePlatformMode.
             */
            fun fromName(name: String): PlatformMode = when (name) {
                PwaPlatformMode.label -> PwaPlatformMode
                else -> NativePlatformMode
            }
        }
    }

    sealed class LoginPlatform(label: String) : Mode(label) {
        object NativeLoginPlatform : LoginPlatform("NATIVE")

        object PwaLoginPlatform : LoginPlatform("PWA")

        companion object {
            fun fromName(name: String): LoginPlatform = when (name) {
                PwaLoginPlatform.label -> PwaLoginPlatform
                else -> NativeLoginPlatform
            }
        }
    }
}
