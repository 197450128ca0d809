/*
 * Re-exports the toolbar layout id under this class's name.
 */
package feature;

import app.nordavio.android.R;

public final class BR2 {
    public static final int toolbarView = R.layout.toolbar_view;
}
