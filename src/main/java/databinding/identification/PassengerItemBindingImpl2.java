/*
 * Concrete binding for the passenger row: it turns the checked flag, the ZalnoTroViewModel and the
 * PassengerData into a background drawable, a label, two visibilities and a detail text. Each
 * setter or-s one bit into mDirtyFlags and requests a rebind. The view model is also registered as
 * observed field 0, so its whole-object change notifications set the same bit. executeBindings
 * snapshots and clears the bits under the lock, computes only the values whose inputs changed,
 * then writes them, with the initial-bind bit forcing every write once.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.nordavio.android.BR;
import identification.ViewIds;
import resources.Drawables;
import zalnotro.ZalnoTroViewModel;
import app.common.visibility.ViewBindingsKt;

public class PassengerItemBindingImpl2 extends PassengerItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts VIEWS_WITH_IDS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 4, 5 and 6 are found by view id; the root at slot 0 and the bound views in slots 1
        // to 3 come from the layout's binding tags, which the constructor then clears.
        VIEW_IDS.put(ViewIds.rootLayout, 4);
        VIEW_IDS.put(ViewIds.iconView, 5);
        VIEW_IDS.put(ViewIds.checkBox, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout5;
    @NonNull
    private final AppCompatTextView titleView;
    // variables
    private long mDirtyFlags = -1L;

    public PassengerItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 holds the root ConstraintLayout and 1 to 6 the bound views; no included
        // layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, VIEWS_WITH_IDS, VIEW_IDS));
    }

    private PassengerItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialCheckBox) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (RelativeLayout) bindings[4]
        );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the initial-bind flag; each mask executeBindings tests (10, 13, 12)
            // includes 8, so the pass after this call refreshes every bound view once.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Sets the binding variables depending on the field's resource id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are compared against BR constants, so BR.passengerData reaches setPassenger; an
        // unknown id returns false so the caller can tell the variable is not part of this layout.
        if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ZalnoTroViewModel) variable);
        } else if (BR.passengerData == variableId) {
            setPassenger((app.nordavio.passengers.presentation.model.PassengerData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZalnoTroViewModel ViewModel) {
        // Registering under local id 0 routes later change callbacks from this view model to
        // onFieldChange case 0, replacing any earlier registration in that slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable
                           java.lang.Boolean Checked) {
        // The checked value is stored, not observed; a change must come through this setter to set
        // bit 2 and refresh the background.
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setPassenger(@Nullable
                             app.nordavio.passengers.presentation.model.PassengerData Passenger) {
        this.passenger = Passenger;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.passengerData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ZalnoTroViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ZalnoTroViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification for a single property
        // returns false, so the label and visibilities are not recomputed for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during this method sets
            // fresh bits that schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked_ = checked;
        ZalnoTroViewModel viewModel = this.viewModel;
        app.nordavio.passengers.presentation.model.PassengerData passenger_ = passenger;

        java.lang.String viewModelGetPassengerDisplayPassenger_ = null;
        boolean viewModelValidity = false;
        boolean viewModelEditable2ValidityNot = false;

        java.lang.String viewModelEditable2NameJavaLangObjectNullPassenger_GetNamePassenger_GetNamePassenger_BookerGetNameNull = null;
        app.nordavio.common.domain.model.PassengerDomainModel viewModelEditablePassengerBooker = null;
        boolean viewModelEditablePassengerBookerJavaLangObjectNull = false;

        android.graphics.drawable.Drawable viewModelSelectedContextGetDrawableRootLayout5ContextGetDrawableRootLayout5GetContextRootLayout5AndroidDrawableLower21AndroidDrawableLower03 = null;

        // Mask 10 is checked or the initial bind. A null checked unboxes to false, so true selects
        // Drawables.ic_lower_03 and false or null selects Drawables.ic_lower_21, resolved against
        // the root's context.
        if ((dirtyFlags & 10) != 0) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked_);

            if ((dirtyFlags & 10) != 0) {
                if (checkedValue) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            viewModelSelectedContextGetDrawableRootLayout5ContextGetDrawableRootLayout5GetContextRootLayout5AndroidDrawableLower21AndroidDrawableLower03 = AppCompatResources.getDrawable(rootLayout5.getContext(), (checkedValue) ? (Drawables.ic_lower_03) : (Drawables.ic_lower_21));
        }
        // Mask 13 covers the view model, the passenger and the initial bind, since the label and
        // the passport check need both. With no view model the label stays null and the validity
        // false, so titleView gets false and nameView true.
        if ((dirtyFlags & 13) != 0) {

            if (viewModel != null) {
                viewModelGetPassengerDisplayPassenger_ = viewModel.getPassengerLabel(passenger_);
                viewModelValidity = viewModel.hasPassportNumber(passenger_);
            }

            viewModelEditable2ValidityNot = !viewModelValidity;
        }
        // Mask 12 is passenger or the initial bind; the detail text depends on the passenger alone
        // and stays null when the passenger or its getPassenger result is null.
        if ((dirtyFlags & 12) != 0) {

            if (passenger_ != null) {
                viewModelEditablePassengerBooker = passenger_.getPassenger();
            }

            viewModelEditablePassengerBookerJavaLangObjectNull = (viewModelEditablePassengerBooker) != (null);
            if (viewModelEditablePassengerBookerJavaLangObjectNull) {
                viewModelEditable2NameJavaLangObjectNullPassenger_GetNamePassenger_GetNamePassenger_BookerGetNameNull = viewModelEditablePassengerBooker.getFullName();
            }
        }
        if ((dirtyFlags & 10) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout5, viewModelSelectedContextGetDrawableRootLayout5ContextGetDrawableRootLayout5GetContextRootLayout5AndroidDrawableLower21AndroidDrawableLower03);
        }
        // titleView and nameView always receive opposite visibility flags computed from the same
        // hasPassportNumber result.
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelGetPassengerDisplayPassenger_);
            ViewBindingsKt.setVisible(this.titleView, viewModelValidity);
            ViewBindingsKt.setVisible(this.nameView, viewModelEditable2ValidityNot);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.detailView, viewModelEditable2NameJavaLangObjectNullPassenger_GetNamePassenger_GetNamePassenger_BookerGetNameNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): checked
        flag 2 (0x4L): passenger
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
