/*
 * Declares the title view and the IssueViewModel slot of the status summary that the issue screen
 * includes. A subclass supplies the view from the views it found and implements setViewModel, and
 * getViewModel reads that value back.
 */
package app.nordavio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import issue.IssueViewModel;

/**
 * Base for the status summary included in the issue screen. The view model is kept for the summary text.
 */
public abstract class PaymentStatusSummaryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    @Nullable
    protected IssueViewModel viewModel;

    protected PaymentStatusSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable IssueViewModel viewModel);

    @Nullable
    public IssueViewModel getViewModel() {
        return viewModel;
    }
}
