/*
 * Sets a TextPaint's alpha by clamping the fraction to 0..1 and scaling by 255, so 1.5 gives 255;
 * a NaN fraction leaves the paint unchanged.
 */
package app.ui.draw;

import android.text.TextPaint;

public abstract class TextPaintAlpha {
    public static final void applyAlpha(TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Ff.a_2.d(If.g_2.k(alpha, 0.0f, 1.0f) * 255));
        }
    }
}
