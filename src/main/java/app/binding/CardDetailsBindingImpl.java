/*
 * Binds a title, a subtitle, a HotelTravelersViewModel and a count to a card with two text views
 * and a clickable image. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and updates only the views they select. A
 * click on the image removes the child at count from the current view model, which is observed in
 * slot 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.visibility.ViewBindingsKt;
import callback.CallbackListener;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import app.nordavio.hotel_search.HotelTravelersViewModel;

public class CardDetailsBindingImpl extends CardDetailsBinding implements CallbackListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat layout;
    @NonNull
    private final AppCompatTextView subtitleView;
    @Nullable
    private final DebouncedClickListener mCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public CardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped by index: 0 the root layout, 1 the label, 2 the subtitle view, 3
        // the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
        );
        this.image.setTag(null);
        this.label.setTag(null);
        this.layout = (LinearLayoutCompat) bindings[0];
        this.layout.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick, which does not read it.
        mCallback = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 alone is enough because every mask tested in executeBindings includes
            // that bit.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((HotelTravelersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(HotelTravelersViewModel Model, int fieldId) {
        // Only an all-properties notification marks the item dirty; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // item
        HotelTravelersViewModel item = this.item;
        // count
        Integer count = this.count;



        if (item != null) {
            item.removeChildAt(count);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.label feeds the title and BR.viewModel feeds the item; an unknown id returns false
        // and changes nothing.
        if (BR.label == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setItem((HotelTravelersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable HotelTravelersViewModel Item) {
        // Moves the observer from the previous view model to the new one before storing it, so
        // changes on the old one stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during the view
        // updates sets a fresh bit and gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleString = title;
        String subtitleString = subtitle;

        if ((dirtyFlags & 0x10L) != 0) {

            // The listener reads no variable, so it is attached only on a full refresh, such as
            // the first pass.
            ViewBindingsKt.setClickListener(this.image, mCallback);
        }
        // 0x12 is title or full refresh. A count change alone (0x8) touches no view, because the
        // click handler reads count directly.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.label, titleString);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
        }
    }
}
