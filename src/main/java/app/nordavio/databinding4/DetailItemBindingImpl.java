/*
 * Concrete binding for the detail item layout: it maps three views from the inflated tree, stores
 * a view model when one is set, and runs a bind pass whose only effect is to clear dirtyFlags. The
 * image and title views are located by id and exposed through the base class fields, and nothing
 * in this class writes data into them.
 */
package app.nordavio.databinding4;

import android.view.View;

import app.nordavio.android.BR;
import analytics.flight.IdRes;
import app.passenger.viewmodel.FlightSearchResultViewModel;

public class DetailItemBindingImpl extends DetailItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and title are found by id at indices 1 and 2, and index 0 is the root,
        // matching the casts in the private constructor.
        sViewsWithIds.put(IdRes.image, 1);
        sViewsWithIds.put(IdRes.titleText, 2);
    }
    // 0x1: view model, 0x2: initial bind
    private long dirtyFlags = -1L;

    public DetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root, the image and the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the lookup tag on the root; the image and title were found by id.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the initial-bind bit so hasPendingBindings reports work until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((FlightSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FlightSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FlightSearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FlightSearchResultViewModel ViewModel, int fieldId) {
        // Whole-object changes set 0x1 and return true; notifications about single properties
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit, which makes hasPendingBindings return false; no view is
        // changed here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
