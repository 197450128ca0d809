/*
 * Destination info sections, each with a fixed string; AREAS and SUMMARY carry strings unlike
 * their constant names, so getPropertyName and name() differ.
 */
package app.fendaro.info;

public enum DestinationSection {
    FACILITIES("Facilities"),
    AREAS("Locations"),
    POLICIES("Policies"),
    ABOUT("About"),
    SUMMARY("CTA");

    private final String propertyName;

    DestinationSection(String s) {
        this.propertyName = s;
    }

    public final String getPropertyName() {
        return propertyName;
    }
}
