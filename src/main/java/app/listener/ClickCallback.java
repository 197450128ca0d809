/*
 * Turns a debounced click into a call to Listener.onCallbackClick, tagged with the source id fixed
 * at construction, so one listener can tell several views apart.
 */
package app.listener;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ClickCallback extends DebouncedClickListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onCallbackClick(this.sourceId, v);
    }
}
