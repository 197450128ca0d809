/*
 * Binds a country to a list row that shows only its title, and passes a tap on the row to the view
 * model's selectCountry. Setters record the changed input as a dirty bit and request a rebind.
 * executeBindings clears the bits under the lock and updates the title text when the country bit
 * or a full refresh is pending. The view model is observed through local field 0, and whole-object
 * changes to it mark bit 0x1.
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

public class ItemCountryBinding extends CountryItemBinding implements ClickListenerImpl.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;

    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final AppCompatTextView nameText;
    // listeners
    private final DebouncedClickListener clickListener;

    /**
     * Bit 0x1 is the view model, 0x2 the country and 0x4 a full refresh. The initial -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, includes, viewsIdMap));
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
        // Both ids map to setCountry and setViewModel, so binding code that sets model or
        // presenter reaches these setters.
        if (BindingIds.model == variableId) {
            setCountry((CountryDomainModel) variable);
        } else if (BindingIds.presenter == variableId) {
            setViewModel((CountrySearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountry(@Nullable CountryDomainModel Country) {
        this.country = Country;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies under the model id, which is the id setVariable accepts for the country.
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CountrySearchViewModel ViewModel) {
        // Swaps the observed object on local field 0 before storing it, so later notifications
        // come only from the new view model.
        updateRegistration(0, ViewModel);
        this.mCountryViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }

    private boolean onChangePresenter(CountrySearchViewModel ViewModel, int fieldId) {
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
        CountryDomainModel country = this.country;
        CountrySearchViewModel countryViewModel = this.mCountryViewModel;
        if (countryViewModel != null) {
            countryViewModel.selectCountry(country);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterCountryTitle = null;
        app.nordavio.common.domain.model.CountryDomainModel presenterCountry = country;

        // Example: after setCountry the flags are 0x2, and 0x2 & 0x6 is nonzero, so the title is
        // read and written. After setViewModel alone the flags are 0x1, 0x1 & 0x6 is zero, and the
        // row is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenterCountry != null) {
                // read country.title
                presenterCountryTitle = presenterCountry.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh. The same listener instance, with
            // source id 1, serves every later tap.
            ViewBindingsKt.setClickListener(this.root, clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, presenterCountryTitle);
        }
    }

    private ItemCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.root = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // binding data.
        this.root.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1); // Listener ID is 1

        invalidateAll();
    }
}
