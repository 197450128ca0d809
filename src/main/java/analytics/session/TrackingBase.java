/*
 * Abstract ViewBase whose constructor passes null and 0 to ViewBase.
 */
package analytics.session;

public abstract class TrackingBase extends ViewBase {
    protected TrackingBase() {
        super(null, 0);
    }
}
