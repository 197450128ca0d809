/*
 * Shows four strings (name, walking time, driving time and distance) in four text views that
 * FilterBindingBase holds. Each setter stores its value, sets one bit in mDirtyFlags and asks for
 * a rebind. executeBindings takes that mask and clears it under the lock, then rewrites only the
 * views whose bit is set, or all four when the invalidate-all bit is set. The constructor finds
 * the views in the root and ends with invalidateAll, so the first pass writes every view even
 * while all four values are still null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import binding.FilterBindingBase;

public class PlaceItemDetailedViewBinding extends FilterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PlaceItemDetailedViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 is the root layout and slots 1 to 4 are the text
        // views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaceItemDetailedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clearing the tags removes the markers that mapBindings matched on, so no view keeps a
        // tag once the mapping is done.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.walkingText.setTag(null);
        this.drivingText.setTag(null);
        this.distanceText.setTag(null);
        // Tags the root with this binding, so a later lookup from the root view finds this object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four variable bits 0x1 to 0x8 and stands for "redo
                // everything". Every test in executeBindings includes it, for example 0x11 for the
                // name.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends a generic variable id to the typed setter. It returns false for ids this layout
        // does not declare, so the caller can tell the value was ignored. A value of another type
        // throws ClassCastException at the cast.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.walkingTime == variableId) {
            setWalkingTime((String) variable);
        }
        else if (BR.drivingTime == variableId) {
            setDrivingTime((String) variable);
        }
        else if (BR.distance == variableId) {
            setDistance((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            // The name uses bit 0x1, and the other setters use 0x2, 0x4 and 0x8. Several changes
            // made before one pass merge into a single rebind.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties about the change. requestRebind then
        // schedules executeBindings instead of writing the view at once.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setWalkingTime(@Nullable String WalkingTime) {
        this.walkingTime = WalkingTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.walkingTime);
        super.requestRebind();
    }

    @Override
    public void setDrivingTime(@Nullable String DrivingTime) {
        this.drivingTime = DrivingTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.drivingTime);
        super.requestRebind();
    }

    @Override
    public void setDistance(@Nullable String Distance) {
        this.distance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.distance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so a setter running during this
            // pass sets its bit in the fresh mask and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = this.name;
        String walkingTime = this.walkingTime;
        String drivingTime = this.drivingTime;
        String distance = this.distance;
        // Example: after only setName the mask is 0x1. 0x1 & 0x11 is nonzero, so the name is
        // written, while 0x1 & 0x12 is zero and the walking time is skipped. After invalidateAll
        // the mask is 0x10, and all four tests pass.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.walkingText, walkingTime);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.drivingText, drivingTime);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, distance);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
