/*
 * Passes the index a CustomNumberPicker reports through onValueSelected to a Listener as the
 * value, paired with a source id fixed at construction so one listener can serve several pickers.
 */
package callback;

import app.nordavio.common.presentation.widget.CustomNumberPicker;

public final class EndOfScrollCallback implements CustomNumberPicker.OnEndOfScrollListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void onEndOfScrollValue(int sourceId, int value);
    }

    public EndOfScrollCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onValueSelected(int pickedIndex) {
        this.listener.onEndOfScrollValue(this.sourceId, pickedIndex);
    }
}
