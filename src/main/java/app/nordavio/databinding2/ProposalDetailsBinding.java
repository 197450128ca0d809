/*
 * Binds the text summary layout to five LiveData<String> values read from a
 * FlightDetailBindingModel. The model is observable field 5 with bit 0x20. The five LiveData
 * values are fields 0 to 4 with bits 0x1, 0x2, 0x4, 0x8 and 0x10, and 0x40 is invalidate-all. Each
 * block in executeBindings masks 0x60 plus its own bit, so a new model or invalidateAll refreshes
 * all five, while one LiveData change rereads only that value and writes only its view. The
 * LiveData registrations are made inside executeBindings each time a block runs, not in the
 * setter.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.android.BR;
import ids.ViewIds;
import app.flight.viewmodel.FlightDetailBindingModel;

public class ProposalDetailsBinding extends TextSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // durationView (slot 6) and descriptionView (slot 7) are found by id. They fill superclass
        // fields but are never written below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.durationView, 6);
        sViewsWithIds.put(ViewIds.descriptionView, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProposalDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 5 are the bound text views, and 6 and 7 are the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProposalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable fields: 0 to 4 for the LiveData values, 5 for the model. The views go to
        // the superclass by position, and all share one type, so the slot order must match the
        // superclass parameters exactly.
        super(bindingComponent, root, 6
              , (AppCompatTextView) bindings[ 5]
              , (AppCompatTextView) bindings[ 7]
              , (AppCompatTextView) bindings[ 2]
              , (AppCompatTextView) bindings[ 1]
              , (AppCompatTextView) bindings[ 4]
              , (AppCompatTextView) bindings[ 6]
              , (AppCompatTextView) bindings[ 3]
        );
        // Clears tags on the five bound text views and the root. The two views found by id carry
        // no binding tag.
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.dateView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is set alone because it is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FlightDetailBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightDetailBindingModel ViewModel) {
        // The model is field 5, apart from the LiveData fields 0 to 4 that executeBindings
        // registers.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by the field id, not the handler names. Field 0 is getStopsObservable, 1 is
        // getFlightNumberObservable, 2 is getCarrierNameObservable, 3 is getBaggageObservable and
        // 4 is getCabinObservable. For example, case 0 calls onChangeViewModelTitle, which sets
        // 0x1, and 0x1 writes the stops value into timeView.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFooter((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((FlightDetailBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes are reported with field id BR._all, and any other id is ignored. This holds
     * for each handler below.
     */
    private boolean onChangeViewModelFooter(MutableLiveData<java.lang.String> ViewModelFooter, int fieldId) {
        // Field 4 (cabin) sets 0x10, which matches mask 0x70 and rewrites statusView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 (carrier name) sets 0x4, which matches mask 0x64 and rewrites dateView.
     */
    private boolean onChangeViewModelDescription(MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 (flight number) sets 0x2, which matches mask 0x62 and rewrites priceView.
     */
    private boolean onChangeViewModelSubtitle(MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 (stops) sets 0x1, which matches mask 0x61 and rewrites timeView.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 (baggage) sets 0x8, which matches mask 0x68 and rewrites nameView.
     */
    private boolean onChangeViewModelStatus(MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change on the model sets 0x20, which is in every block's mask, so all five
     * LiveData values are looked up and rebound.
     */
    private boolean onChangeViewModel(FlightDetailBindingModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelDescription = null;
        LiveData<java.lang.String> viewModelFooter = null;
        LiveData<java.lang.String> viewModelSubtitle = null;
        LiveData<java.lang.String> viewModelStatus = null;
        java.lang.String viewModelDescriptionAndroidxLifecycleLiveDataGetValue = null;
        FlightDetailBindingModel viewModel = mViewModel;
        java.lang.String viewModelFooterAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelSubtitleAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelTitleAndroidxLifecycleLiveDataGetValue = null;
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelStatusAndroidxLifecycleLiveDataGetValue = null;

        // 0x7f covers all seven bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the stops bit 0x1 plus the model bit 0x20 plus invalidate-all 0x40. If only
            // 0x2 is set, this block is skipped and the stops registration and value stay as they
            // were.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelDescription = viewModel.getStopsObservable();
                    }
                    // Points field 0's observer at the current LiveData. Passing null when there
                    // is no model drops the old registration, so a replaced model's LiveData no
                    // longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelDescription);


                    if (viewModelDescription != null) {
                        // getValue is null until a value has been set, and setText then receives
                        // null.
                        viewModelDescriptionAndroidxLifecycleLiveDataGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getFlightNumberObservable();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleAndroidxLifecycleLiveDataGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelStatus = viewModel.getCarrierNameObservable();
                    }
                    updateLiveDataRegistration(2, viewModelStatus);


                    if (viewModelStatus != null) {
                        viewModelStatusAndroidxLifecycleLiveDataGetValue = viewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getBaggageObservable();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleAndroidxLifecycleLiveDataGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelFooter = viewModel.getCabinObservable();
                    }
                    updateLiveDataRegistration(4, viewModelFooter);


                    if (viewModelFooter != null) {
                        viewModelFooterAndroidxLifecycleLiveDataGetValue = viewModelFooter.getValue();
                    }
            }
        }
        // Each view is written under the same mask as its read. A skipped block's null local
        // therefore never reaches a view.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelTitleAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, viewModelSubtitleAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, viewModelStatusAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelFooterAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, viewModelDescriptionAndroidxLifecycleLiveDataGetValue);
        }
    }
}
