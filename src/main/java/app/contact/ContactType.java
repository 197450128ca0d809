/*
 * Enumerates four contact kinds, each bound to a fixed string key that getType returns unchanged.
 */
package app.contact;

public enum ContactType {
    CALL("call"),
    WHATSAPP("whatsApp"),
    WEB_VIEW("webView"),
    NONE("none");

    private final String type;

    ContactType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
