/*
 * Exposes the defaultAction and destructive color ids, a pair for ordinary and destructive
 * actions.
 */
package resources;

import app.nordavio.android.R;

public final class Colors {
    public static final int defaultAction = R.color.defaultAction;
    public static final int destructive = R.color.destructive;
}
