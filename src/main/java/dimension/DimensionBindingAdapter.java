/*
 * Static-only helper. setCornerRadius installs an outline provider and then turns on clipping to
 * that outline.
 */
package dimension;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners by clipping it to a rounded outline.
 */
public final class DimensionBindingAdapter {
    private DimensionBindingAdapter() {
    }

    public static void setCornerRadius(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Size is read at every outline query, so the corners follow later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
