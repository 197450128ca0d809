/*
 * Wraps View.OnFocusChangeListener so one FocusCallback learns which source changed focus, with no
 * debouncing.
 */
package listener;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    final int sourceId;
    final FocusCallback listener;

    public interface FocusCallback {
        void onFocusChange(int sourceId, View view, boolean hasFocus);
    }

    public FocusListener(FocusCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Called both on gaining and on losing focus; hasFocus tells which.
        this.listener.onFocusChange(this.sourceId, v, hasFocus);
    }
}
