/*
 * Binds the card-based bottom sheet layout. The public constructor lets
 * ViewDataBinding.mapBindings collect three views. The private constructor hands the frame layout
 * and content view to the base class, keeps the root card, then forces a first binding pass.
 * onFieldChange treats local field 0 as the view model, whose value changes set dirty bit 1, while
 * invalidateAll sets bit 2. executeBindings writes no view properties and only clears the dirty
 * flags, so hasPendingBindings turns false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import app.nordavio.login_and_register.presentation.screen.container.viewmodel.LoginAndOtpContainerViewModel;

import ids.BindingVariables;
import ids.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class BottomSheetCardBinding extends BottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.contentView, 1);
        sparseIntArray.put(ViewIds.frameLayout, 2);
    }

    @NonNull
    private final MaterialCardView cardView;
    private long mDirtyFlags;

    public BottomSheetCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only the value property id marks the view model dirty; any other property id returns false,
     * so no rebind is scheduled.
     */
    private boolean onChangeViewModel(LoginAndOtpContainerViewModel bottomSheetViewModel, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies outside the bit a view model change sets, so it marks a full invalidation
            // that hasPendingBindings still reports as pending.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((LoginAndOtpContainerViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setViewModel((LoginAndOtpContainerViewModel) obj);
        return true;
    }

    /**
     * Stores the reference only, without registering it for change callbacks, setting a dirty bit
     * or requesting a rebind.
     */
    public void setViewModel(@Nullable LoginAndOtpContainerViewModel bottomSheetViewModel) {
        this.mViewModel = bottomSheetViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private BottomSheetCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view,
                                   @NonNull Object[] objArr) {
        // The 1 reserves a single observable field slot, matching the one local field id
        // onFieldChange handles; the array indices match the slots set in sViewsWithIds.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[2],
                (BottomSheetContentViewGroup) objArr[1]);
        // -1 marks every bit dirty until invalidateAll below replaces it with the
        // full-invalidation bit.
        this.mDirtyFlags = -1;
        MaterialCardView materialCardView = (MaterialCardView) objArr[0];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
