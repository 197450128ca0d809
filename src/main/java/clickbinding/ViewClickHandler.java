/*
 * Sends each click that the debounced base class lets through to onViewClick, together with the
 * constant source id, so a single callback can tell its views apart.
 */
package clickbinding;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ViewClickHandler extends DebouncedClickListener {
    final int sourceId;
    final ViewClickCallback listener;

    public interface ViewClickCallback {
        void onViewClick(int sourceId, View view);
    }

    /**
     * The listener and id are final and set only here.
     */
    public ViewClickHandler(ViewClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onViewClick(this.sourceId, v);
    }
}
