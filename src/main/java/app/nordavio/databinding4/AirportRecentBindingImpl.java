/*
 * Binds a recent-airport row: a highlighted display name, a city-and-country label, the code from
 * getIataCode and an icon chosen by the recent flag, with row clicks forwarded to the handler.
 * Setters for the airport, position and handler each set a bit in mDirtyFlags and request a
 * rebind. Handler changes observed through field id 0 set the same bit as setHandler.
 * executeBindings takes the flags in one locked snapshot and updates only the views whose inputs
 * changed. Clicks read the stored airport, position and handler at the moment of the click.
 */
package app.nordavio.databinding4;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.AirportDomainModel;
import callback.BindingClickListener;
import app.common.observable.DebouncedClickListener;
import app.common.strings.DrawableIds;
import analytics.flight.BindingIds;
import analytics.flight.DrawableRes;
import flightsearch.FlightSearchViewModel;
import app.common.visibility.ViewBindingsKt;

public class AirportRecentBindingImpl extends AirportRowBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by ID; mapBindings fills every slot without this table.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    private final DebouncedClickListener mCallback2;
    // bit 0: presenter, bit 1: position, bit 2: airport, bit 3: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AirportRecentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for five slots, with the root frame in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirportRecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // mapBindings has already found these views, so their tags are cleared.
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.logoImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.cityText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // The full-rebind bit makes the first pass fill every view and attach the click listener.
        invalidateAll();
    }
    private boolean onChangePresenter(FlightSearchViewModel Presenter, int fieldId) {
        // Only a whole-object change marks the handler dirty; any other field id is ignored.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns only bit 3, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((FlightSearchViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AirportDomainModel airport = this.mAirport;
        Integer position = this.mPosition;
        // The handler is the only receiver. If it is null the click does nothing; a null airport
        // or position is still passed on.
        FlightSearchViewModel Presenter = this.mHandler;

        if (Presenter != null) {
            Presenter.selectSearchedItem(airport, position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setHandler((FlightSearchViewModel) variable);
        }
        else if (BindingIds.model == variableId) {
            setAirport((AirportDomainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAirport(AirportDomainModel model) {
        this.mAirport = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.position);
        super.requestRebind();
    }

    @Override
    public void setHandler(FlightSearchViewModel Presenter) {
        // Registers the new handler under field id 0 so that its changes reach onFieldChange.
        updateRegistration(0, Presenter);
        this.mHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits that setters set during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightSearchViewModel Presenter = this.mHandler;
        AirportDomainModel model = this.mAirport;
        String PresenterCityAndCountryLabelModel = null;
        String modelDataValueIataCode = null;
        CharSequence PresenterFormatHighlightedTextModelDisplayName = null;
        Drawable modelRecentDrawable = null;
        boolean modelRecent = false;
        String modelDisplayName = null;

        // 0xd covers handler, airport or full rebind, and 0xc covers airport or full rebind.
        // Position (bit 1) appears in no mask.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null model, recent stays false and the code stays null, so the normal
                // icon is shown.
                if(model != null) {
                    modelRecent = model.isRecent();
                    modelDataValueIataCode = model.getIataCode();
                }
                if(modelRecent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                if(modelRecent) {
                        // A recent model gets drawableUpper20 and any other model gets
                        // DrawableRes.iconNormal, both resolved with the logo's context.
                        modelRecentDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), DrawableIds.drawableUpper20);
                }
                else {
                        modelRecentDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), DrawableRes.iconNormal);
                }
            }

                // These values are recomputed whenever either the handler or the airport changes,
                // because the highlighted name and the city label need both. With a null handler,
                // both labels stay null.
                modelDisplayName = (model != null) ? model.getDisplayName() : null;
                PresenterCityAndCountryLabelModel = (Presenter != null) ? Presenter.formatCityAndCountry(model) : null;
                PresenterFormatHighlightedTextModelDisplayName = (Presenter != null) ? Presenter.formatHighlightedText(modelDisplayName) : null;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // nameText gets the highlighted display name and cityText gets the city-and-country
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, PresenterFormatHighlightedTextModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, PresenterCityAndCountryLabelModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The code text and the icon depend only on the airport, so they use the narrower 0xc
            // mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, modelDataValueIataCode);
            ViewBindingsKt.loadDrawable(this.logoImage, modelRecentDrawable);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            ViewBindingsKt.setClickListener(this.mRoot, this.mCallback2);
        }
    }
}
