/*
 * Fills a bottom sheet from a QuaroVelViewModel. The constructor maps eight view slots, wires in
 * three included bindings and forces a full first bind. Field changes and setViewModel only OR
 * bits into dirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits in one locked step. When the view model bit or the full-rebind bit is set, it
 * copies four getter values onto the included views and the policy text view. Included bindings
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.databinding2.ImageLabelBaseBinding;
import app.nordavio.databinding2.ImageTextBaseBinding;

import com.google.android.material.card.MaterialCardView;

import quarovel.QuaroVelViewModel;

import shared.LayoutIds;
import app.nordavio.android.BR;

/**
 * Binds the check-in/check-out sheet to a QuaroVelViewModel. Dirty bits: 0x1 toolbar binding,
 * 0x2 view model, 0x4 full rebind.
 */
public class CheckInOutBinding extends BottomSheetBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Slot 1 (the container) hosts the toolbar include in slot 4, and slot 2 (the content
        // frame) hosts the check-in and check-out includes in slots 5 and 6. The 8 is the total
        // slot count, the same number passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"toolbar_view"},
                new int[]{4}, new int[]{feature.BR2.toolbarView});
        sIncludes.setIncludes(2, new String[]{"check_in_view", "check_out_view"},
                new int[]{5, 6}, new int[]{LayoutIds.checkInView, LayoutIds.checkOutView});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view found by id rather than by tag is placed in slot 7, which the base class
        // receives as contentGroup.
        sViewsWithIds.put(feature.ViewIds.contentGroup, 7);
    }

    private final MaterialCardView cardView;
    private final LinearLayoutCompat container;
    private final ImageTextBaseBinding checkInView;
    private final ImageLabelBaseBinding checkOutView;
    private final AppCompatTextView titleView;
    private long dirtyFlags = -1;

    public CheckInOutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CheckInOutBinding(DataBindingComponent bindingComponent,
                              View view,
                              Object[] bindings) {
        // Two observed local fields: 0 is the toolbar binding and 1 is the view model, matching
        // the cases in onFieldChange.
        super(bindingComponent, view, 2,
                (TitleBaseBinding) bindings[4],
                (BottomSheetContentViewGroup) bindings[7],
                (FrameLayout) bindings[2]);

        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);

        container = (LinearLayoutCompat) bindings[1];
        container.setTag(null);

        checkInView = (ImageTextBaseBinding) bindings[5];
        setContainedBinding(checkInView);

        checkOutView = (ImageLabelBaseBinding) bindings[6];
        setContainedBinding(checkOutView);

        titleView = (AppCompatTextView) bindings[3];
        titleView.setTag(null);

        setContainedBinding(toolbarView);

        contentFrame.setTag(null);

        setRootTag(view);

        // Replaces the initial all-ones dirtyFlags with the full-rebind bit 0x4 and invalidates
        // every include. The first executeBindings therefore runs the reads even though no view
        // model is set yet, and writes null text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in any included binding also counts, so the sheet reports pending bindings
        // while an include still has to bind.
        return toolbarView.hasPendingBindings() ||
                checkInView.hasPendingBindings() ||
                checkOutView.hasPendingBindings()
                ;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so older bits are dropped; 0x4 on its own already makes
            // executeBindings re-read everything.
            dirtyFlags = 0x4L;
        }

        toolbarView.invalidateAll();

        checkInView.invalidateAll();

        checkOutView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((TitleBaseBinding) object, fieldId);
            case 1:
                // Only BR._all notifications from the view model set bit 0x2. A notification for a
                // single property id returns false and triggers no rebind.
                return onChangeViewModelState((QuaroVelViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(TitleBaseBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(QuaroVelViewModel ViewModelBase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
        checkInView.setLifecycleOwner(lifecycleOwner);
        checkOutView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((QuaroVelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(QuaroVelViewModel ViewModel) {
        // Moves the observer for local field 1 onto the new view model, so its later BR._all
        // notifications reach onChangeViewModelState.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked block means a change arriving during the
            // bind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        String viewModelNote = null;
        SpannableStringBuilder viewModelPolicyText = null;
        QuaroVelViewModel viewModel = this.viewModel;

        // Mask 0x6 means view model or full rebind. A toolbar-only change (0x1 & 0x6 = 0) skips
        // the reads and only runs the includes below. With a null view model, all four values stay
        // null and null is written.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getPolicyText()
                viewModelPolicyText = viewModel.getPolicyText();
                // read viewModel.getSubtitle()
                viewModelSubtitle = viewModel.getSubtitle();
                // read viewModel.getNote()
                viewModelNote = viewModel.getNote();
            }


        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkInView.setLabel(viewModelSubtitle);
            this.checkOutView.setLabel(viewModelNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelPolicyText);
            this.toolbarView.setTitle(viewModelTitle);
        }
        // Includes execute after their labels and title are set here, so they bind the new values
        // in this same pass.
        executeBindingsOn(toolbarView);
        executeBindingsOn(checkInView);
        executeBindingsOn(checkOutView);
    }

}
