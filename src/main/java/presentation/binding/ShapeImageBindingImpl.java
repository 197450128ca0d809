/*
 * Binds an airline item's logo URL into the shapeable image. setItem stores the item and sets bit
 * 0x2, invalidateAll sets bit 0x4, and a change event on observation slot 0, routed through
 * onFieldChange to onChangeListener, sets bit 0x1. executeBindings reloads the image only for bits
 * 0x2 or 0x4. setListener only stores the view model, with no dirty bit and no rebind request.
 */
package presentation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import home.flights.HomeFlightViewModel;

import trips.domain.model.HomePageAirlineItemDomainModel;

public class ShapeImageBindingImpl extends ShapeImageBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1L;

  public ShapeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Two slots are mapped with no id table: slot 0 becomes the root layout and slot 1 the image.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private ShapeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observation slot 0, the slot onFieldChange dispatches to
    // onChangeListener.
    super(bindingComponent, root, 1
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (resources.BindingVariables.item == variableId) {
      setItem((HomePageAirlineItemDomainModel) variable);
    }
    else if (resources.BindingVariables.viewModel == variableId) {
      setListener((HomeFlightViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable HomePageAirlineItemDomainModel Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(resources.BindingVariables.item);
    super.requestRebind();
  }
  public void setListener(@Nullable HomeFlightViewModel Listener) {
    this.mListener = Listener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListener((home.flights.HomeFlightViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListener(home.flights.HomeFlightViewModel Listener, int fieldId) {
    // Only the all-properties id counts as a change; any other field id returns false and sets no
    // bit.
    if (fieldId == resources.BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String itemLogoUrl = null;

    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    trips.domain.model.HomePageAirlineItemDomainModel item = mItem;
    // Mask 0x6 leaves out bit 0x1: flags of 0x1 alone load nothing, while flags of 0x3 give 0x2
    // and reload. A null item leaves the URL null, and that null still goes to the loader.
    if ((dirtyFlags & 0x6L) != 0) {



        if (item != null) {
            // read item.getLogoUrl()
            itemLogoUrl = item.getLogoUrl();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The third argument to the loader is always null in this binding.
      app.common.visibility.ViewBindingsKt.loadImageWithCallback(this.imageView, itemLogoUrl, null);
    }
  }
}
