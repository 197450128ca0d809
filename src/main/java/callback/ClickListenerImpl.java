/*
 * Feeds clicks from DebouncedClickListener's onDebouncedClick hook into a ClickListener, adding
 * the source id fixed at construction so shared handlers can tell views apart.
 */
package callback;

import app.common.observable.DebouncedClickListener;

import android.view.View;

public final class ClickListenerImpl extends DebouncedClickListener {
    final int sourceId;
    final ClickListener listener;

    public interface ClickListener {
        void onClick(int sourceId, View view);
    }

    public ClickListenerImpl(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.listener.onClick(this.sourceId, v);
    }
}
