/*
 * Mirrors four R.layout ids under their resource names: the tab item, action buttons, gallery
 * image and app bar layouts.
 */
package res;

import app.nordavio.android.R;

public final class LayoutRes {
    public static final int ab_nav_tab_item = R.layout.ab_nav_tab_item;
    public static final int action_buttons = R.layout.action_buttons;
    public static final int gallery_image = R.layout.gallery_image;
    public static final int garmevia_app_bar = R.layout.garmevia_app_bar;
}
