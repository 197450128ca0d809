/*
 * Exposes one layout resource id as buttonLayout.
 */
package feature;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int buttonLayout = R.layout.no_address_item_view;
}
