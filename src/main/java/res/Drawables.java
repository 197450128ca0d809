/*
 * Maps the selected and unselected background drawables to camel-case constants, one per state.
 */
package res;

import app.nordavio.android.R;

public final class Drawables {
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int unselectedBackground = R.drawable.unselected_background;
}
