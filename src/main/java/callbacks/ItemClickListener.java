/*
 * Sends each click that the debounced base class lets through to onPreviousClick, along with the
 * source id given at construction, so one handler can tell many views apart.
 */
package callbacks;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ItemClickListener extends DebouncedClickListener {
    final int sourceId;
    final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onPreviousClick(int sourceId, View view);
    }

    /**
     * The source id is fixed here and returned unchanged with every click.
     */
    public ItemClickListener(OnItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onPreviousClick(this.sourceId, v);
    }
}
