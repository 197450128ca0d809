/*
 * Lets one ClickCallback serve many views: each instance carries a sourceId and forwards every
 * debounced click with it.
 */
package listener;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ActionClickListener extends DebouncedClickListener {
    final int sourceId;
    final ClickCallback listener;

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public ActionClickListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A null listener only fails here, on the first click.
        this.listener.onClick(this.sourceId, v);
    }
}
