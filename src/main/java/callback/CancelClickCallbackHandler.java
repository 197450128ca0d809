/*
 * Hands a click, arriving via DebouncedClickListener's onDebouncedClick hook, to
 * OnTripItemClickListener.onCancelClick along with the source id fixed at construction, letting
 * one handler serve several cancel views.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class CancelClickCallbackHandler extends DebouncedClickListener {
    final int sourceId;
    final OnTripItemClickListener listener;

    public interface OnTripItemClickListener {
        void onCancelClick(int sourceId, View view);
    }

    public CancelClickCallbackHandler(OnTripItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onCancelClick(this.sourceId, v);
    }
}
