/*
 * Turns a click, delivered via DebouncedClickListener's onDebouncedClick hook, into an
 * ActionCallback.onNextClick call carrying the source id fixed at construction, so one callback
 * can serve several views.
 */
package callbacks;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ActionCallbackListener extends DebouncedClickListener {
    final int sourceId;
    final ActionCallback listener;

    public interface ActionCallback {
        void onNextClick(int sourceId, View view);
    }

    public ActionCallbackListener(ActionCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onNextClick(this.sourceId, v);
    }
}
