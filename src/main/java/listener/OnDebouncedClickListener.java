/*
 * Same shape as listener.ClickListener: forwards each debounced click with the sourceId fixed at
 * construction, letting one Listener tell views apart by id.
 */
package listener;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class OnDebouncedClickListener extends DebouncedClickListener {
    final int sourceId;
    final Listener listener;

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    public OnDebouncedClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
