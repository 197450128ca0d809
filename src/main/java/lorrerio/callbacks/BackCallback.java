/*
 * Turns a debounced back click into _internalCallbackOnBackClick on the Listener, with the
 * sourceId set at construction so one Listener can tell sources apart.
 */
package lorrerio.callbacks;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class BackCallback extends DebouncedClickListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void _internalCallbackOnBackClick(int sourceId, View view);
    }

    public BackCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener._internalCallbackOnBackClick(this.sourceId, v);
    }
}
