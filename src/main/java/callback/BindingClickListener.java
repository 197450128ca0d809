/*
 * Adapts a click, received through DebouncedClickListener's onDebouncedClick, into a ClickHandler
 * call tagged with a fixed source id so one handler can tell many views apart.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class BindingClickListener extends DebouncedClickListener {
    final int sourceId;
    final ClickHandler listener;

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    public BindingClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
