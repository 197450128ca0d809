/*
 * Concrete binding for a passenger summary card, built on PassengerItemBinding, that shows a
 * PassengerDomainModel's full name and passport number and switches between the icon and a
 * container by an ObservableBoolean. The selected observable is registered as field 0, so both
 * setSelected and a later change to the boolean mark bit 1; setPassenger marks bit 4.
 * executeBindings reads a snapshot of those bits and rewrites only the views they affect, while
 * the passport label prefix is written only when the initial-bind bit is set.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import alronex.AlroNexViewModel;
import app.nordavio.android.BR;
import resources.Strings;

public class PassengerSummaryBindingImpl extends PassengerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id table, all six slots are found from the layout's binding tags, which is why the
     * constructor clears the tag of each view it keeps.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView card;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView detailText2;
    // variables
    private long mDirtyFlags = -1L;

    public PassengerSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private PassengerSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observed-field ids 0 and 1; slot 0 is the card and slot 3
        // detailText2, while slots 4, 1, 2 and 5 go to the base class's views.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
        );
        this.iconView.setTag(null);
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.detailText2 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.detailText2.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.container.setTag(null);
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
            // Bit 8 is the initial-bind flag; every mask executeBindings tests (9, 12, 8) includes
            // it, so the next pass writes all views.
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
        // BR.selected must carry an ObservableBoolean; any other type there fails the cast.
        if (BR.selected == variableId) {
            setSelected((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.passenger == variableId) {
            setPassenger((app.nordavio.common.domain.model.PassengerDomainModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AlroNexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable androidx.databinding.ObservableBoolean Selected) {
        // Registering as field 0 makes later changes to the boolean arrive at onFieldChange case
        // 0, so the visibilities follow it without this setter being called again.
        updateRegistration(0, Selected);
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setPassenger(@Nullable
                             app.nordavio.common.domain.model.PassengerDomainModel Passenger) {
        this.passenger = Passenger;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.passenger);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AlroNexViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Case 0 is the selected boolean; ObservableBoolean reports its changes with the
                // BR._all id, which is the one onChangeExpanded accepts.
                return onChangeExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSummaryViewModel((AlroNexViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExpanded(androidx.databinding.ObservableBoolean Expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryViewModel(AlroNexViewModel SummaryViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean Selected = selected;
        app.nordavio.common.domain.model.PassengerDomainModel Passenger = passenger;
        boolean selectedValue = false;
        // The null check is taken once from the snapshot, so a null passenger leaves both name and
        // passport number null and the two text views receive null text.
        boolean viewModelEditableJavaLangObjectNull = (Passenger) != (null);

        java.lang.String viewModelEditableNameJavaLangObjectNullPassengerGetNamePassengerGetNamevariablePassengerDomainModelGetNameNull = null;
        java.lang.String viewModelEditablePassportNumber = null;

        int viewModelSelectedGetVisibility = 0;

        int viewModelSelected2JavaLangStringDetailText2AndroidStringReceipttitleString = 0;

        // Mask 9 is selected or the initial bind. A null or false selection gives iconView VISIBLE
        // and container GONE, true gives the reverse, and both are set in the same step, so icon
        // and container never show together.
        if ((dirtyFlags & 9) != 0) {
            if (Selected != null) {
                selectedValue = Selected.get();
            }

            if ((dirtyFlags & 9) != 0) {
                if (selectedValue) {
                    dirtyFlags |= 160;
                } else {
                    dirtyFlags |= 80;
                }
            }

            viewModelSelectedGetVisibility = ((selectedValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            viewModelSelected2JavaLangStringDetailText2AndroidStringReceipttitleString = ((selectedValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 12 is passenger or the initial bind; both texts are read from the same passenger.
        if ((dirtyFlags & 12) != 0) {

            if (viewModelEditableJavaLangObjectNull) {
                viewModelEditableNameJavaLangObjectNullPassengerGetNamePassengerGetNamevariablePassengerDomainModelGetNameNull = Passenger.getFullName();
            }

            if (viewModelEditableJavaLangObjectNull) {
                viewModelEditablePassportNumber = Passenger.getPassportNumber();
            }
        }
        if ((dirtyFlags & 9) != 0) {
            this.iconView.setVisibility(viewModelSelected2JavaLangStringDetailText2AndroidStringReceipttitleString);
            this.container.setVisibility(viewModelSelectedGetVisibility);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.detailText2, viewModelEditablePassportNumber);
            TextViewBindingAdapter.setText(this.nameText, viewModelEditableNameJavaLangObjectNullPassengerGetNamePassengerGetNamevariablePassengerDomainModelGetNameNull);
        }
        // Mask 8 alone means this label is written only on the initial bind or after
        // invalidateAll: the passport string resource followed by ": ".
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detailText.getResources().getString(Strings.passport) + ": ");
        }
    }
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): passenger
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
