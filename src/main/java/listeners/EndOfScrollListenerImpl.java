/*
 * Adapts CustomNumberPicker's OnEndOfScrollListener to a Listener that also receives a fixed
 * sourceId.
 */
package listeners;

import app.nordavio.common.presentation.widget.CustomNumberPicker;

public final class EndOfScrollListenerImpl implements CustomNumberPicker.OnEndOfScrollListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void onEndOfScroll(int sourceId, int value);
    }

    public EndOfScrollListenerImpl(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onValueSelected(int pickedIndex) {
        // Passes pickedIndex on unchanged as the value argument, with no conversion to a picked
        // item.
        this.listener.onEndOfScroll(this.sourceId, pickedIndex);
    }
}
