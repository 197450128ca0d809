/*
 * Passes each click that the debounced base class lets through to onBindingClick, paired with the
 * source id given at construction, so one handler can route clicks from many views.
 */
package clickbinding;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class BindingClickListener extends DebouncedClickListener {
    final int sourceId;
    final ClickHandler listener;

    public interface ClickHandler {
        void onBindingClick(int sourceId, View view);
    }

    /**
     * The id stays fixed for the life of the instance.
     */
    public BindingClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onBindingClick(this.sourceId, v);
    }
}
