/*
 * Binds an airport row that shows a country display name, an icon that depends on the recent flag,
 * a divider and a highlighted city label, and forwards row clicks to the presenter. Each setter
 * sets one bit in mDirtyFlags and requests a rebind. Presenter changes reach onFieldChange through
 * the registration made in setPresenter, and they set the same bit. executeBindings takes a
 * snapshot of the flags and clears them under the lock, then recomputes only the values whose
 * source bits are set. onClick reads the current airport, position and presenter when the click
 * happens, so it needs no rebind to see new values.
 */
package app.nordavio.databinding4;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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
import analytics.flight.IdRes;
import flightsearch.FlightSearchViewModel;
import app.common.visibility.ViewBindingsKt;

public class AirportCountryBindingImpl extends AirportBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry IDs to their slots in the bindings array: the divider to slot
     * 5 and the title to slot 6. The private constructor casts those same slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.airportDivider, 5);
        sViewsWithIds.put(IdRes.airportTitle, 6);
    }

    // views
    private final ConstraintLayout mRoot;
    /**
     * This view comes from slot 2 and is separate from the inherited mDivider, which comes from
     * slot 5. executeBindings toggles the visibility of this one only.
     */
    private final View mDivider2;

    // callbacks
    private final DebouncedClickListener mCallback7;

    // bit 0: presenter, bit 1: position, bit 2: airport, bit 3: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public AirportCountryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns seven slots, indexed the way the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AirportCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the presenter registered in
        // setPresenter.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // mapBindings has already found these views, so their tags are cleared.
        this.mSubtitle.setTag(null);
        this.mIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mDivider2 = (android.view.View) bindings[2];
        this.mDivider2.setTag(null);
        this.mDetail.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback7 = new BindingClickListener(this, 1);
        // Schedules the first pass. The full-rebind bit set here is part of every mask in
        // executeBindings, so every view is filled, including the click listener that is attached
        // only on that bit.
        invalidateAll();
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
            // Assigns rather than ORs, because bit 3 alone already selects every branch of
            // executeBindings.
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
    private boolean onChangePresenter(FlightSearchViewModel Presenter, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the presenter dirty. A single-property
        // change returns false and leaves the views as they are.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit in the fresh field, which triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightSearchViewModel Presenter = this.mPresenter;
        AirportDomainModel model = this.mAirport;
        String PresenterDestinationAirportModel = null;
        String modelCountryDisplayName = null;
        Drawable modelRecentDrawableUpperRightDrawableUpperRight20 = null;
        boolean modelRecent = false;
        SpannableStringBuilder PresenterFormatHighlightedTextModelDisplayName = null;
        // !model.recent
        boolean modelRecent1 = false;
        // !model.popular, read only for models that are not recent
        boolean modelPopular1 = false;
        boolean flag = false;

        // 0xd covers presenter, airport or full rebind, and the nested 0xc covers airport or full
        // rebind. Position (bit 1) is in no mask, so setPosition matters only to onClick.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null model, recent stays false and the country name stays null, so the
                // normal icon is shown and the subtitle is set to null.
                if(model != null) {
                    modelRecent = model.isRecent();
                    modelCountryDisplayName = model.getCountryDisplayName();
                }
                if(modelRecent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                if(modelRecent) {
                        // A recent model gets drawableUpper20 and any other model gets
                        // drawableUpper08, both resolved with the icon's context.
                        modelRecentDrawableUpperRightDrawableUpperRight20 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mIcon.getContext(), DrawableIds.drawableUpper20);
                }
                else {
                        modelRecentDrawableUpperRightDrawableUpperRight20 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mIcon.getContext(), DrawableIds.drawableUpper08);
                }
                modelRecent1 = !modelRecent;
                // Bit 5 is set only for a model that is not recent, so isPopular is read only when
                // it can affect the divider.
                if((dirtyFlags & 0xcL) != 0) {
                    if(modelRecent1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

                // The presenter first builds the city label from the model and then highlights it.
                // With no presenter, both values stay null.
                PresenterDestinationAirportModel = (Presenter != null) ? Presenter.formatCityName(model) : null;
                PresenterFormatHighlightedTextModelDisplayName = (Presenter != null) ? Presenter.formatHighlightedText(PresenterDestinationAirportModel) : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                modelPopular1 = !((model != null) ? model.isPopular() : false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // The divider is visible only for a model that is neither recent nor popular. For
                // example, not recent and not popular gives true, not recent but popular gives
                // false, and recent gives false without reading the popular flag.
                flag = (modelRecent1) ? modelPopular1 : false;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, modelCountryDisplayName);
            ViewBindingsKt.loadDrawable(this.mIcon, modelRecentDrawableUpperRightDrawableUpperRight20);
            ViewBindingsKt.setVisible(this.mDivider2, flag);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingsKt.setClickListener(this.mRoot, this.mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The detail text depends on both the presenter and the airport, so it uses the wider
            // 0xd mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDetail, PresenterFormatHighlightedTextModelDisplayName);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AirportDomainModel model = this.mAirport;
        Integer position = this.mPosition;
        FlightSearchViewModel Presenter = this.mPresenter;

        if (Presenter != null) {
            Presenter.selectSearchedItem(model, position);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setPresenter((FlightSearchViewModel) variable);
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
        // Each setter stores the value first, then sets its bit under the lock, notifies observers
        // of this binding and requests a rebind, which runs executeBindings later.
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
    public void setPresenter(FlightSearchViewModel Presenter) {
        // Moves the observer registration for field id 0 to this presenter so that
        // onChangePresenter hears changes from the new instance.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
