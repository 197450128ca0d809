/*
 * Forwards every checked-state change of a CompoundButton, with the button and its new state, to a
 * CheckedChangeListener tagged by a fixed source id; it implements the platform listener directly
 * instead of extending DebouncedClickListener.
 */
package callback;

import android.widget.CompoundButton;

public final class BindingListeners implements CompoundButton.OnCheckedChangeListener {
    final int sourceId;
    final CheckedChangeListener listener;

    public interface CheckedChangeListener {
        void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked);
    }

    public BindingListeners(CheckedChangeListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.listener.onCheckedChanged(this.sourceId, buttonView, isChecked);
    }
}
