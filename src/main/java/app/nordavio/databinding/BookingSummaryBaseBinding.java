/*
 * Exposes nine view references of the booking summary layout as public final fields, among them a
 * ComposeView host next to plain text views and linear containers. It keeps the bound model in a
 * protected field that a concrete binding fills through setBookingSummary and reads when it
 * rebinds.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import mapper.RaldeTecViewModel;

/**
 * Holds the views of the booking summary layout and the RaldeTecViewModel they are bound from.
 * The subclass does the binding.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public abstract class BookingSummaryBaseBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final LinearLayoutCompat dividerContainer;
    public final View dividerView;
    public final LinearLayoutCompat footerContainer;
    public final LinearLayoutCompat priceContainer;
    public final AppCompatTextView amountText;
    public final LinearLayoutCompat summaryContainer;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    // Null until setBookingSummary has run, and null again if null is passed.
    protected RaldeTecViewModel viewModel;

    protected BookingSummaryBaseBinding(Object obj, View root, int localFieldCount, ComposeView composeView, LinearLayoutCompat summaryContainer, LinearLayoutCompat priceContainer, AppCompatTextView titleText, LinearLayoutCompat dividerContainer, View dividerView, AppCompatTextView subtitleText, AppCompatTextView amountText, LinearLayoutCompat footerContainer) {
        super(obj, root, localFieldCount);
        this.composeView = composeView;
        this.summaryContainer = summaryContainer;
        this.priceContainer = priceContainer;
        this.titleText = titleText;
        this.dividerContainer = dividerContainer;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.footerContainer = footerContainer;
    }

    // In BookingSummaryBinding this stores the model, registers it for change events and requests
    // a rebind; a null model clears the bound views.
    public abstract void setBookingSummary(RaldeTecViewModel raldeTecViewModel);
}
