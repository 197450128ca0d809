/*
 * Binds an order summary card to a FlightPaymentViewModel. setViewModel and three LiveData
 * observers each set one dirty bit, and invalidateAll sets the full-rebind bit. executeBindings
 * copies the bits, reads only the values they require and writes only the views they affect. Plain
 * view-model getters are re-read only on a view-model change or full rebind, while the service-fee
 * flag and the formatted total are observed LiveData that refresh their own views. Clicks on icon
 * call showPriceBreakDown on the current view model.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.FlightOrderDetailDomainModel;
import app.nordavio.common.domain.model.OrderDetailParam;

import app.common.visibility.ViewBindingsKt;
import app.common.observable.DebouncedClickListener;
import com.google.android.material.card.MaterialCardView;
import app.nordavio.android.BR;
import feature.R;
import listener.OnDebouncedClickListener;
import orderdetail.OrderDetailBindings;
import app.nordavio.payment.FlightPaymentViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderDetailBinding extends IncludedSummaryBinding implements OnDebouncedClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 8 to 14 of the 15-slot array; slot 0 is the root card and slots 1 to 7 are
     * views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title, 8);
      sViewsWithIds.put(R.id.orderList, 9);
      sViewsWithIds.put(R.id.nationality_icon, 10);
      sViewsWithIds.put(R.id.service_feature, 11);
      sViewsWithIds.put(R.id.card, 12);
      sViewsWithIds.put(R.id.feature, 13);
      sViewsWithIds.put(R.id.free_label, 14);
    }

  // views
  private final MaterialCardView card;
  // listeners
  private final OnDebouncedClickListener mCallback1;

    public OrderDetailBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Four local field slots: 0 for the status LiveData, 1 for the formatted total LiveData, 2
        // for the card-visibility LiveData and 3 for the view model, matching the cases in
        // onFieldChange. The views go up in IncludedSummaryBinding's parameter order, each from
        // the array slot beside it.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[4]
            , (View) bindings[12]
            , (LinearLayoutCompat) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[13]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[14]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[11]
            );
        // Marker tags are cleared on exactly the views executeBindings writes to, plus the root
        // card taken from slot 0.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.cardLayout.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.detailsLayout.setTag(null);
        this.valueText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnDebouncedClickListener(this, 1);
        // Starts with only bit 0x10 set. Every block mask in executeBindings includes that bit, so
        // the first pass reads and writes everything, including attaching the click callback (id
        // 1) to icon.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FlightPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FlightPaymentViewModel ViewModel) {
        // Slot 3 moves the observer to the new view model. Bit 0x8 then triggers every block
        // except the click-listener one, so all values are re-read and the LiveData registrations
        // move to the new view model's objects.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit through its handler: slot 0 sets 0x1, slot 1 sets 0x2,
        // slot 2 sets 0x4 and slot 3 sets 0x8. An unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTotalLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeCardVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModel((FlightPaymentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusLiveData(androidx.lifecycle.MutableLiveData StatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalLiveData(androidx.lifecycle.MutableLiveData TotalLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardVisibleLiveData(androidx.lifecycle.MutableLiveData CardVisibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FlightPaymentViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is ignored because id 1 is the only callback; with no view model the click does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FlightPaymentViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showPriceBreakDown();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag bits: 0x1 status, 0x2 total, 0x4 card visibility, 0x8 view model, 0x10 full rebind
        FlightPaymentViewModel viewModel = mViewModel;
        String viewModelValueText;
        FlightOrderDetailDomainModel orderDetail;
        boolean status;
        String viewModelTotal;
        String orderDescription;
        String viewModelPriceText;
        double totalAmount;
        boolean detailsVisible;
        // The outer gate passes on any of bits 0x1 to 0x10. Inside, 0x18 (view model or full
        // rebind) re-reads the plain getters; with a null view model they fall back to 0.0, null
        // and false, and those defaults are what the views receive.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                OrderDetailParam orderDetailParam;
                if (viewModel != null) {
                    viewModelValueText = viewModel.getFormattedDiscount();
                    orderDetailParam = viewModel.getOrderDetailParam();
                    // The StateFlow value is read once here and not observed, so later emissions
                    // appear only after another view-model change or full rebind.
                    orderDescription = viewModel.getOfficeStateFlow().getValue();
                    viewModelPriceText = viewModel.getFormattedServiceFee();
                    totalAmount = viewModel.getTotalAmount();
                    detailsVisible = viewModel.hasDiscount();
                } else {
                    totalAmount = 0.0;
                    viewModelValueText = null;
                    orderDetailParam = null;
                    orderDescription = null;
                    viewModelPriceText = null;
                    detailsVisible = false;
                }
                // orderDetail stays null when either the view model or its order detail param is
                // null.
                orderDetail = orderDetailParam != null ? orderDetailParam.getOrderDetail() : null;
            } else {
                totalAmount = 0.0;
                viewModelValueText = null;
                orderDetail = null;
                orderDescription = null;
                viewModelPriceText = null;
                detailsVisible = false;
            }
            // 0x1d covers status, card visibility, view model and full rebind, so a
            // card-visibility change also re-reads the status LiveData.
            long statusDirtyFlags = dirtyFlags & 0x1dL;
            if (statusDirtyFlags != 0) {
                androidx.lifecycle.LiveData statusLiveData = ((viewModel != null) ? viewModel.getHasServiceFee() : null);
                // Registration moves the slot-0 observer onto whatever LiveData the getter returns
                // now, or removes it when that is null; LiveData observation also needs a
                // lifecycle owner set on the binding.
                updateLiveDataRegistration(0, statusLiveData);
                // safeUnbox turns a null or unset value into false, so status is false until the
                // LiveData holds true.
                status = ViewDataBinding.safeUnbox(statusLiveData != null ? (Boolean) statusLiveData.getValue() : null);
                if (statusDirtyFlags != 0) {
                    // 0x40 requests the card visibility read below
                    if (status) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            // With status false, 0x20 is set instead; the card read below needs
                            // 0x40, so cardVisible stays false.
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                status = false;
            }
            // 0x1a covers total, view model and full rebind. A total change alone (0x2) skips
            // every other read and write and only resets totalText.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData totalLiveData = ((viewModel != null) ? viewModel.getFormattedTotalAmount() : null);
                updateLiveDataRegistration(1, totalLiveData);
                if (totalLiveData != null) {
                    viewModelTotal = (String) totalLiveData.getValue();
                } else {
                    viewModelTotal = null;
                }
            } else {
                viewModelTotal = null;
            }
        } else {
            totalAmount = 0.0;
            viewModelValueText = null;
            orderDetail = null;
            viewModelTotal = null;
            status = false;
            orderDescription = null;
            viewModelPriceText = null;
            detailsVisible = false;
        }
        boolean cardVisible;
        // Slot 2 reads getHasServiceFee, the same getter as slot 0, so the card is visible only
        // when status is true and this second read is also true.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.lifecycle.LiveData cardVisibleLiveData = ((viewModel != null) ? viewModel.getHasServiceFee() : null);
            updateLiveDataRegistration(2, cardVisibleLiveData);
            cardVisible = ViewDataBinding.safeUnbox(cardVisibleLiveData != null ? (Boolean) cardVisibleLiveData.getValue() : null);
        } else {
            cardVisible = false;
        }
        long statusDirtyFlags = dirtyFlags & 0x1dL;
        // Example: bit 0x1 with status false makes cardLayout receive false, while bit 0x2 alone
        // leaves statusDirtyFlags at 0 and skips the visibility write entirely.
        if (statusDirtyFlags == 0 || !status) {
            cardVisible = false;
        }
        // The icon listener is set only on a full rebind, because mCallback1 never changes and
        // onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingsKt.setClickListener(this.icon, mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on 0x8 or 0x10. totalText first gets the raw amount here, then the formatted
            // LiveData text in the 0x1a block. That block always runs when this one does, so the
            // formatted text is the last text written.
            OrderDetailBindings.bindOrderDetail(this.container, orderDetail, orderDescription);
            ViewBindingsKt.setVisible(this.detailsLayout, detailsVisible);
            TextViewBindingAdapter.setText(this.valueText, viewModelValueText);
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceText);
            ViewBindingsKt.setPriceText(this.totalText, totalAmount);
        }
        if (statusDirtyFlags != 0) {
            ViewBindingsKt.setVisible(this.cardLayout, cardVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.totalText, viewModelTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
