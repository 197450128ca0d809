/*
 * Binds a card layout to a HotelSearchViewModel so that tapping the image view calls
 * openEditSearch on whatever view model is set at that moment. The constructor maps the inflated
 * views into an array and passes the fragment container and title view up to FragmentHostBinding.
 * It then creates one ClickCallback that routes back into onClick and schedules a full rebind.
 * executeBindings attaches that listener only on a full rebind. The view model bit has no binding
 * step, because the click handler reads viewModel when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.nordavio.hotel_search.HotelSearchViewModel;
import app.nordavio.android.BR;
import res.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class CardImageBinding extends FragmentHostBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps the two views found by id to slots 2 and 3 of the bindings array; slots 0 and 1
        // hold the views the layout tags for binding.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.titleView,2);
        viewsWithIds.put(ViewIds.fragmentContainer,3);
    }

    /**
     * Bit 0 marks a view model change and bit 1 a full rebind; the initial -1 sets every bit until
     * invalidateAll in the constructor narrows it to bit 1.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final AppCompatImageView imageView;
    @Nullable
    private final View.OnClickListener mcallback1;

    public CardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, one past the highest slot used, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                viewsWithIds));
    }

    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.fragment.app.FragmentContainerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        this.mcallback1 = new ClickCallback(this, 1);
        // Runs after the click callback is created, so the first full bind has a listener to
        // attach.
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
            // Assigning instead of OR-ing loses nothing, because the only mask executeBindings
            // checks, 0x2, is this bit.
            dirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((HotelSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(HotelSearchViewModel ViewModel, int fieldId) {
            switch (fieldId) {
                // Only a whole-object change marks the binding dirty; a change to a single
                // property id returns false and triggers nothing.
                case BR._all:
                    synchronized (this) {
                                this.dirtyFlags |= 1 << 0;
                    }
                            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int arg0, android.view.View arg1) {
        HotelSearchViewModel pViewModel = viewModel;
        // pViewModel != null
        boolean pViewModelJavaLangObjectNull = false;



        // With no view model set, the click is ignored.
        pViewModelJavaLangObjectNull = (pViewModel) != (null);
        if (pViewModelJavaLangObjectNull) {



            pViewModel.openEditSearch();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnVal = true;
        if (BR.viewModel == variableId) {

            setViewModel((HotelSearchViewModel) variable);
        }  else {
            returnVal = false;
        }
        return returnVal;
    }

    public void setViewModel(@Nullable HotelSearchViewModel viewModel) {
        // Moves observation to the new view model as local field 0, so its changes arrive in
        // onFieldChange with id 0; passing null stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1 << 0;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.imageView.setOnClickListener(mcallback1);
        }
    }
}
