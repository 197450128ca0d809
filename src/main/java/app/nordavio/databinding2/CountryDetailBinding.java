/*
 * Binds one country to a framed row with a title and a phone-code line, and forwards a tap on the
 * row to the search view model. Setters record the changed input as a bit in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and writes
 * only the views they affect. Whole-object changes of the observed view model also set its bit
 * through onFieldChange.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.CountryDomainModel;

import ids.BindingIds;
import listeners.ClickListenerImpl;
import app.common.observable.DebouncedClickListener;
import app.flight.viewmodel.CountrySearchViewModel;
import app.common.visibility.ViewBindingsKt;

public class CountryDetailBinding extends CountryBaseBinding implements ClickListenerImpl.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;

    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatTextView subtitleText;
    // listeners
    private final DebouncedClickListener clickListener;

    /**
     * Bit 0x1 marks the view model, 0x2 the country and 0x4 a full refresh. Starting at -1 sets
     * every bit until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long dirtyFlags = -1L;

    public CountryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, includes, viewsIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((CountrySearchViewModel) variable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((CountryDomainModel) variable);
        } else if (BindingIds.presenter == variableId) {
            setPresenter((CountrySearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CountryDomainModel Country) {
        this.model = Country;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable CountrySearchViewModel ViewModel) {
        // Moves the observer from any previous view model to this one on local field 0. The
        // constructor reserved that field by passing a count of 1 to the superclass.
        updateRegistration(0, ViewModel);
        this.presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }

    private boolean onChangePresenter(CountrySearchViewModel ViewModel, int fieldId) {
        // Only whole-object notifications count. A change to a single property returns false and
        // leaves the views alone, since no view reads a view-model property.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Both fields are read at tap time, so a tap uses the country set last even if the rebind
        // has not run yet. With no view model the tap is ignored, and a null country is passed
        // through as is.
        CountryDomainModel model = this.model;
        CountrySearchViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.selectCountry(model);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelPhoneCode = null;
        java.lang.String modelTitle = null;
        app.nordavio.common.domain.model.CountryDomainModel model = this.model;

        // Mask 0x6 matches the country bit or the full-refresh bit, so a view-model change alone
        // (0x1) touches no view here. A null country leaves both strings null, and both text views
        // are cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.phoneCode
                modelPhoneCode = model.getPhoneCode();
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingsKt.setClickListener(this.root, clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelPhoneCode);
        }
    }

    private CountryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1); // Listener ID is 1

        invalidateAll();
    }
}
