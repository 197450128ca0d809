/*
 * Turns each click that the debounced base class lets through into a call to the listener, passing
 * along the source id the instance was built with.
 */
package callbacks;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class OnClickCallback extends DebouncedClickListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    /**
     * Both fields are final; one instance serves one source id.
     */
    public OnClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener._internalCallbackOnClick(this.sourceId, v);
    }
}
