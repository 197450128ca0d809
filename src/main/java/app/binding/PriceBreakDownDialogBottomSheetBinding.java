/*
 * Fills the price breakdown sheet's six text views from a PriceBreakDownViewModel in one pass. The
 * static id table tells mapBindings where each named view lands in the bindings array, and the
 * constructor copies those views into fields. setViewModel sets bit 0x1 and invalidateAll sets
 * 0x2, and executeBindings acts when either bit is present. It reads each LiveData's current value
 * once and does not observe it. Besides setting text, it hides the parent rows of the discount and
 * fee lines when the view model reports they do not apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import app.nordavio.android.R;
import pricebreakdown.PriceBreakDownViewModel;

/**
 * Binds the hotel price breakdown sheet to a PriceBreakDownViewModel. Every value is fixed when
 * the view model is built, so nothing is observed; setting the view model rebinds once.
 */
public class PriceBreakDownDialogBottomSheetBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to one slot in the bindings array. Slot 0 is left for the root, so the six
    // views take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guestsText, 1);
    sViewsWithIds.put(R.id.stayText, 2);
    sViewsWithIds.put(R.id.selectedCurrencyPriceText, 3);
    sViewsWithIds.put(R.id.paymentCurrencyPriceText, 4);
    sViewsWithIds.put(R.id.discountText, 5);
    sViewsWithIds.put(R.id.feeText, 6);
  }

  // views
  @NonNull
  public final AppCompatTextView guestsText;

  @NonNull
  public final AppCompatTextView stayText;

  @NonNull
  public final AppCompatTextView selectedCurrencyPriceText;

  @NonNull
  public final AppCompatTextView paymentCurrencyPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView feeText;

  @Nullable
  protected PriceBreakDownViewModel mViewModel;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PriceBreakDownDialogBottomSheetBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root plus the six views in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PriceBreakDownDialogBottomSheetBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    this.guestsText = (AppCompatTextView) bindings[1];
    this.stayText = (AppCompatTextView) bindings[2];
    this.selectedCurrencyPriceText = (AppCompatTextView) bindings[3];
    this.paymentCurrencyPriceText = (AppCompatTextView) bindings[4];
    this.discountText = (AppCompatTextView) bindings[5];
    this.feeText = (AppCompatTextView) bindings[6];
    setRootTag(root);
    // mViewModel is still null here, so the first pass clears the mask but changes no view. Text
    // appears only after setViewModel.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only viewModel is accepted. Any other id returns false, and an object of another type fails
    // at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((PriceBreakDownViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PriceBreakDownViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Sets bit 0x1, then rebinds through the same pass that invalidateAll's bit 0x2 triggers.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public PriceBreakDownViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the mask together means a setViewModel call made during this pass
      // leaves a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    // The model is read once into a local. While it is null, no view is touched even when bits are
    // set.
    PriceBreakDownViewModel viewModel = mViewModel;
    // A null view model leaves the views as they are.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // getValue reads the current value without subscribing, so a later change to this LiveData
      // does not update the view.
      guestsText.setText(viewModel.getGuestsLiveData().getValue());
      stayText.setText(viewModel.getParenthesizedStayLabel().getValue());
      selectedCurrencyPriceText.setText(viewModel.getPriceInSelectedCurrency().getValue());
      paymentCurrencyPriceText.setText(viewModel.getPriceInPaymentCurrency().getValue());
      // The discount line's parent row uses GONE when getHasDiscount is false, which takes the row
      // out of the layout instead of leaving a blank gap. This depends on the text view's parent
      // being a View.
      discountText.setText(viewModel.formatTotalPrice());
      ((View) discountText.getParent()).setVisibility(viewModel.getHasDiscount() ? View.VISIBLE : View.GONE);
      // The fee row follows the same rule, hidden with GONE when isPriceAvailable returns false.
      feeText.setText(viewModel.getTotalPriceText());
      ((View) feeText.getParent()).setVisibility(viewModel.isPriceAvailable() ? View.VISIBLE : View.GONE);
    }
  }
}
