/*
 * Exposes one layout resource id under a short name.
 */
package common;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int inputWithLabelExpanded = R.layout.input_with_label_expanded;
}
