/*
 * Forwards a click, with a fixed source id, to one of two handler kinds: a ClickHandler via
 * handleClick or a Listener via onClick. Each constructor stores one handler and nulls the other
 * field.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ClickListener extends DebouncedClickListener {
    final int sourceId;
    final ClickHandler clickHandler;
    final Listener listener;

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    public ClickListener(ClickHandler listener, int sourceId) {
        this.clickHandler = listener;
        this.sourceId = sourceId;
        this.listener = null;
    }

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
        this.clickHandler = null;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The handler field wins if set; if the constructor was given null, both fields are null
        // and the click is dropped.
        if (this.clickHandler != null) {
            this.clickHandler.handleClick(this.sourceId, v);
        } else if (this.listener != null) {
            this.listener.onClick(this.sourceId, v);
        }
    }
}
