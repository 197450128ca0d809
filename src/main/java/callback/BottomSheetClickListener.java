/*
 * Relays a click, delivered through DebouncedClickListener's onDebouncedClick hook, to
 * BottomSheetClickHandler.onBottomSheetClick together with the source id fixed at construction;
 * the handler is called without a null check.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class BottomSheetClickListener extends DebouncedClickListener {
    final int sourceId;
    final BottomSheetClickHandler listener;

    public interface BottomSheetClickHandler {
        void onBottomSheetClick(int sourceId, View view);
    }

    public BottomSheetClickListener(BottomSheetClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onBottomSheetClick(this.sourceId, v);
    }
}
