/*
 * Binding base for a notice layout: a message text and two DefaultAppButtons, all fixed at
 * construction, plus a NoticeViewModel slot. A subclass implements setViewModel to store the model
 * that getViewModel hands back.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.flight.viewmodel.NoticeViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

public abstract class NoticeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final DefaultAppButton primaryButton;
    @NonNull
    public final DefaultAppButton secondaryButton;
    /**
     * Null until setViewModel has stored a model, so readers of getViewModel must allow for null.
     */
    @Nullable
    protected NoticeViewModel viewModel;

    protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView messageText, DefaultAppButton primaryButton, DefaultAppButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable NoticeViewModel viewModel);

    @Nullable
    public NoticeViewModel getViewModel() {
        return viewModel;
    }
}
