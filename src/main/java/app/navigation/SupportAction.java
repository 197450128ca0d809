/*
 * Two support actions: contacting support or opening a web view.
 */
package app.navigation;

public enum SupportAction {
    CONTACT_US, WEB_VIEW
}
