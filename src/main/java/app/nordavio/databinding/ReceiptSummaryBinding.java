/*
 * Declares a binding base that holds nine views of a receipt summary layout and one bindable
 * IssueViewModel. A subclass passes the views into the constructor and implements setViewModel,
 * while getViewModel reads the stored field.
 */
package app.nordavio.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import issue.IssueViewModel;

public abstract class ReceiptSummaryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final AppCompatTextView quantityView;
    @NonNull
    public final AppCompatTextView totalView;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView noteView;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts null, so getViewModel returns null until a subclass's setViewModel stores a value.
     */
    @Bindable
    protected IssueViewModel viewModel;

    /**
     * root goes to the superclass as the binding's root, while the LinearLayout parameter rootView
     * is kept in the rootLayout field.
     */
    protected ReceiptSummaryBinding(Object dataBindingComponent, View root, int localFieldCount,
                                                               AppCompatTextView titleView, View dividerView,AppCompatTextView priceView,
                                                               AppCompatTextView quantityView,AppCompatTextView totalView,AppCompatTextView labelView,
                                                               AppCompatImageView iconView,AppCompatTextView noteView,LinearLayout rootView) {
        // localFieldCount sizes the superclass's table of observable fields that the subclass
        // tracks.
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.totalView = totalView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.noteView = noteView;
        this.rootLayout = rootView;
    }

    public abstract void setViewModel(IssueViewModel viewModel);

    @Nullable
    public IssueViewModel getViewModel() {
        return viewModel;
    }
}
