/*
 * Routes a click, received through DebouncedClickListener's onDebouncedClick, to its ClickCallback
 * together with a fixed source id so one callback can serve several views.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ClickCallbackHandler extends DebouncedClickListener {
    final int sourceId;
    final ClickCallback listener;

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public ClickCallbackHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
