/*
 * Binds the switch row to a RaldeTecViewModel, which supplies the toggle state, the title text
 * (through LiveData) and the labels of two included layouts. The toggle writes back through an
 * inverse listener, and two click callbacks ask the model to refresh. setViewModel and the change
 * callbacks mark dirty bits; executeBindings reads the model once per pass, updates only the views
 * whose bits are set, then runs the included bindings. A lifecycle owner must be set for the title
 * LiveData to be observed, and it is passed on to both included layouts.
 */
package app.nordavio.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickListener;
import mapper.RaldeTecViewModel;
import app.nordavio.databinding2.ImageLabelBaseBinding;
import app.nordavio.databinding2.ImageTextBaseBinding;
import app.common.observable.DebouncedClickListener;
import ui.BindingVariables;
import ui.ViewIds;
import app.common.visibility.ViewBindingsKt;
import widgets.WidgetLayoutIds;

/**
 * Binds a RaldeTecViewModel to a switch row with two included layouts. The dirty bits are 0x1
 * for summary data (local field 0), 0x2 for the view model (local field 1), 0x4 for its dataState
 * property, and 0x8 for a full invalidation.
 */
public class CheckInOutSwitchBindingImpl extends SwitchRowBinding implements ActionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots in all. Slot 1, the frame container, hosts the two included layouts, which
        // land in slots 5 and 6 with the given layout ids.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1
            , new String[] {"check_in_view", "check_out_view"}
            , new int[] {5, 6}
            , new int[] {WidgetLayoutIds.checkInView, WidgetLayoutIds.checkOutView});
        // Caption and divider are found by id only, in slots 7 and 8, and receive no bound values.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.caption, 7);
        viewsWithIds.put(ViewIds.divider, 8);
    }
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final ImageTextBaseBinding checkInView;
    @NonNull
    private final ImageLabelBaseBinding checkOutView;
    @NonNull
    private final DebouncedClickListener checkInCallback;
    @NonNull
    private final DebouncedClickListener checkOutCallback;
    /**
     * Fires when the user toggles the switch. With no view model set the new state is dropped;
     * otherwise the model is told the selection.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back to viewModel.updateRaldeTecSelection(toggleChecked)
                boolean toggleChecked = false;
                RaldeTecViewModel viewModel = CheckInOutSwitchBindingImpl.this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                toggleChecked = toggle.isChecked();
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateRaldeTecSelection(toggleChecked);
                }
        }
    };
    private long dirtyFlags = -1L;
    public CheckInOutSwitchBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CheckInOutSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local fields: 0 is the title LiveData and 1 is the view model itself.
        super(bindingComponent, root, 2
            , (View) bindings[8]
            , (SwitchMaterial) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (FrameLayout) bindings[1]
            );
        this.toggle.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.checkInView = (ImageTextBaseBinding) bindings[5];
        // Makes the included bindings children of this one, so their rebinds go through this
        // binding rather than scheduling a separate pass.
        setContainedBinding(this.checkInView);
        this.checkOutView = (ImageLabelBaseBinding) bindings[6];
        setContainedBinding(this.checkOutView);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.checkInCallback = new ActionClickListener(this, 1);
        this.checkOutCallback = new ActionClickListener(this, 2);
        // invalidate target to trigger callback updates
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough here, because every read and write block in executeBindings
                // includes it in its mask.
                dirtyFlags = 0x8L;
        }
        // The included layouts get their own full invalidation, since their dirty bits are
        // separate from these.
        checkInView.invalidateAll();
        checkOutView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts, because executeBindings runs those
        // bindings too.
        if (checkInView.hasPendingBindings()) {
            return true;
        }
        if (checkOutView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((RaldeTecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RaldeTecViewModel ViewModel) {
        // Swaps the observed model in slot 1, so later notifications from it reach onFieldChange
        // as local field 1. A null model drops the old registration.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        @Nullable Object object,
        int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsActive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((RaldeTecViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the title LiveData; any change marks 0x1, so only the title is re-read.
     */
    private boolean onChangeIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the whole model marks 0x2. A dataState notification marks only 0x4, which
     * re-reads the selection and nothing else. Other property ids are ignored and return false.
     */
    private boolean onChangeViewModel(RaldeTecViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.dataState) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData is observed only with a lifecycle owner, so both included layouts are given the
        // same one.
        super.setLifecycleOwner(lifecycleOwner);
        this.checkInView.setLifecycleOwner(lifecycleOwner);
        this.checkOutView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RaldeTecViewModel viewModel = this.viewModel;
        java.lang.String viewModelHotelAddress = null;
        SpannableStringBuilder viewModelSummaryBuilderLiveDataValue = null;
        androidx.lifecycle.LiveData<SpannableStringBuilder> viewModelSummaryBuilderLiveData = null;
        java.lang.String viewModelHotelName = null;
        boolean viewModelIsRaldeTecSelected = false;

        // The 0xf check skips all reads when only unrelated bits are set.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xa means the model changed or a full invalidation is pending; only then are the
                // hotel name and address read.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getHotelAddress()
                            viewModelHotelAddress = viewModel.getHotelAddress();
                            // read viewModel.getHotelName()
                            viewModelHotelName = viewModel.getHotelName();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getRaldeTecSelected()
                            viewModelIsRaldeTecSelected = viewModel.getRaldeTecSelected();
                        }
                }
                // 0xb also covers the title LiveData itself changing. Registration comes before
                // the value read, so later emissions set 0x1. If the model is null, the null
                // registration drops any earlier observer and the title becomes null.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getRaldeTecText()
                            viewModelSummaryBuilderLiveData = viewModel.getRaldeTecText();
                        }
                        updateLiveDataRegistration(0, viewModelSummaryBuilderLiveData);

                        // read viewModel.getRaldeTecText().getValue()
                        viewModelSummaryBuilderLiveDataValue = (viewModelSummaryBuilderLiveData != null) ? viewModelSummaryBuilderLiveData.getValue() : null;
                }
        }
        // The adapter calls setChecked only when the state differs, so writing the same value does
        // not trigger the inverse listener again.
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelIsRaldeTecSelected);
        }
        // Listeners are attached only on a full invalidation. They read the current model when an
        // event arrives, so a new model needs no reattachment. The title sends source 2 and the
        // subtitle sends source 1.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, checkedListener);
            ViewBindingsKt.setClickListener(this.title, this.checkOutCallback);
            ViewBindingsKt.setClickListener(this.subtitle, this.checkInCallback);
        }
        // Worked case: a dataState notification leaves only 0x4, and 0x4 & 0xa is zero, so the
        // included labels keep their values.
        if ((dirtyFlags & 0xaL) != 0) {
                this.checkInView.setLabel(viewModelHotelName);
                this.checkOutView.setLabel(viewModelHotelAddress);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelSummaryBuilderLiveDataValue);
        }
        // The included bindings run after this layout has set their labels, so setLabel takes
        // effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.checkInView);
        ViewDataBinding.executeBindingsOn(this.checkOutView);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources ask the model to refresh; an unknown source or a null model does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RaldeTecViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                RaldeTecViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestRefresh();
                }
                break;
            }
        }
    }
}
