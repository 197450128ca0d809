/*
 * Holds the views of a placeholder screen for the base class to expose: title, message, icon,
 * button text, content frame, spacers and a placeholder container. The layout declares no
 * variables, so nothing is bound. The flag cycle still runs: the constructor's invalidateAll sets
 * a bit and requests a rebind, and executeBindings only clears it, after which hasPendingBindings
 * reports false.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import res.ViewIds;

public class ContentPlaceHolderBinding extends PlaceholderScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids fill slots 1 to 10 of the 11-slot array; slot 0 is the root ConstraintLayout,
        // reached through its binding tag and passed to the base as layoutRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.actionsLayout, 1);
        sViewsWithIds.put(ViewIds.titleText, 2);
        sViewsWithIds.put(ViewIds.contentFrame, 3);
        sViewsWithIds.put(ViewIds.messageText, 4);
        sViewsWithIds.put(ViewIds.iconImage, 5);
        sViewsWithIds.put(ViewIds.placeHolder, 6);
        sViewsWithIds.put(ViewIds.topSpace, 7);
        sViewsWithIds.put(ViewIds.buttonText, 8);
        sViewsWithIds.put(ViewIds.middleSpace, 9);
        sViewsWithIds.put(ViewIds.bottomSpace, 10);
    }

    private long dirtyFlags = -1L;

    public ContentPlaceHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContentPlaceHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: for example, slot 6 is the
        // PlaceHolderContainer, and slots 10, 9 and 7 are the bottom, middle and top space views.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (PlaceHolderContainer) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (FrameLayout) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (View) bindings[10]
                , (View) bindings[9]
                , (View) bindings[7]
        );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag here, because there are no variable bits.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and every id ends in the
        // default branch.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
