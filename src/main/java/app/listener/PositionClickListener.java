/*
 * Binds a fixed list position to an item-click callback. When the debounced base class lets a
 * click through, the callback gets the stored position and the clicked view.
 */
package app.listener;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class PositionClickListener extends DebouncedClickListener {
    final int position;
    final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onItemClick(this.position, v);
    }
}
