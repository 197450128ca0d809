/*
 * Re-exports the fragment container layout id as a constant here.
 */
package selbevan;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int selbeVanContainer = R.layout.fragment_fendaro_container;
}
