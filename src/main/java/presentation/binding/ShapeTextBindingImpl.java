/*
 * Binds one value-proposition item into an image view and a text view. setItem stores the item,
 * sets dirty bit 0x1 and requests a rebind under the valuePropositionItem variable id, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock. If
 * either bit was set, it reads the image URL and title locale from the item and pushes both to the
 * views together.
 */
package presentation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import trips.domain.model.HomePageValuePropositionItemDomainModel;

public class ShapeTextBindingImpl extends ShapeTextBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1L;

  public ShapeTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Three slots and no id table: slot 0 is the root, 1 the image and 2 the title, as the casts
    // below show.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private ShapeTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange has no cases
    // and returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    if (resources.BindingVariables.valuePropositionItem == variableId) {
      setItem((HomePageValuePropositionItemDomainModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable HomePageValuePropositionItemDomainModel Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(resources.BindingVariables.valuePropositionItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String itemImageUrl = null;
    java.lang.String itemTitleLocale = null;

    // Taking and zeroing the flags inside the lock lets a setItem that arrives during binding set
    // a new bit and schedule another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    trips.domain.model.HomePageValuePropositionItemDomainModel item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item both values stay null, so the image loader gets a null URL and the
        // title text is set to null.
        if (item != null) {
            // read item.getImageUrl()
            itemImageUrl = item.getImageUrl();
            // read item.getTitleLocale()
            itemTitleLocale = item.getTitleLocale();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.common.visibility.ViewBindingsKt.loadImageWithCallback(this.imageView, itemImageUrl, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleLocale);
    }
  }
}
