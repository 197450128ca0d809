/*
 * Delivers clicks from DebouncedClickListener's onDebouncedClick hook to
 * ClickHandler._internalCallbackOnClick, tagged with the source id given at construction; the
 * handler is called without a null check.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ItemClickListener extends DebouncedClickListener {
    final int sourceId;
    final ClickHandler listener;

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public ItemClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener._internalCallbackOnClick(this.sourceId, v);
    }
}
