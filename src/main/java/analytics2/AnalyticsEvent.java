/*
 * Maps each analytics event constant to a fixed string name returned by getEventName. For example,
 * SEARCH yields "fb_mobile_search" and CONTACT yields "Contact". The constant's own name is never
 * used as that string.
 */
package analytics2;

public enum AnalyticsEvent {
    SEARCH("fb_mobile_search"),
    VIEW_CONTENT("fb_mobile_content_view"),
    ADD_TO_CART("fb_mobile_add_to_cart"),
    INITIATE_CHECKOUT("fb_mobile_initiated_checkout"),
    CONTACT("Contact"),
    COMPLETED_REGISTRATION("fb_mobile_complete_registration");

    private final String eventName;

    private AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
