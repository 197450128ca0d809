/*
 * A click listener that reports which source was clicked, so one ClickHandler can serve many
 * views.
 */
package app.trie;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class CallbackListener extends DebouncedClickListener {
    /**
     * A fixed id handed back with each click so the handler can tell views apart.
     */
    final int sourceId;
    final ClickHandler listener;

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    public CallbackListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
