/*
 * Lists five experiments, each holding a target-name string, set by the constructor and returned
 * by getTargetName, that differs from the constant's name only in letter case.
 */
package app.treatments;

public enum AbtExperiment {
    ADD_PASSENGER_OPTIONS_ABT("Add_Passenger_Options_ABT"),
    FLIGHT_DELAY_RATE_ABT("Flight_Delay_Rate_ABT"),
    LOGIN_WITH_OAUTH_ABT("Login_With_OAuth_ABT"),
    FLIGHT_FUNNEL_PWA_ABT("Flight_Funnel_PWA_ABT"),
    PLATFORM_EXPERIENCE_ABT("Platform_Experience_ABT");

    private final String targetName;

    AbtExperiment(String targetName) {
        this.targetName = targetName;
    }

    public final String getTargetName() {
        return targetName;
    }
}
