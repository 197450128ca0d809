/*
 * Settings modes: NONE, plus a mobile variant and a profile variant.
 */
package app.navigation;

public enum SettingsMode {
    NONE,
    MOBILE_SETTINGS,
    PROFILE_SETTINGS
}
