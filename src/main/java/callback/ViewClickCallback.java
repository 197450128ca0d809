/*
 * Routes a click received via DebouncedClickListener's onDebouncedClick to a ClickCallbackHandler,
 * attaching the source id fixed at construction so one handler can serve several views.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ViewClickCallback extends DebouncedClickListener {
    final int sourceId;
    final ClickCallbackHandler listener;

    public interface ClickCallbackHandler {
        void onClick(int sourceId, View view);
    }

    public ViewClickCallback(ClickCallbackHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
