/*
 * Binds a destination item to a rounded logo image and a title, and passes taps on the whole row
 * to the presenter. The three setters store the item, the position and the presenter, and each
 * marks its own dirty bit. executeBindings reloads the image and title when the item bit or the
 * full-rebind bit is set, and attaches the click handler only on a full rebind. The presenter is
 * also registered as observable slot 0. A tap reaches onClick through the ClickCallbackHandler,
 * and onClick reads the fields as they are at that moment.
 */
package presentation.binding;

import app.common.visibility.ViewBindingsKt;
import callback.ClickCallbackHandler;
import constants.BindingVariables;
import dramerel.DrameRelViewModel;
import app.common.observable.DebouncedClickListener;
import trips.domain.model.HomePageTopHotelDestinationItemDomainModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.NameLocaleDomainModel;

import com.google.android.material.imageview.ShapeableImageView;

public class TitleItemBindingImpl extends TitleItemBinding implements ClickCallbackHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final ShapeableImageView logoImage;

  private final DebouncedClickListener clickHandler;

  // bit 0: presenter, bit 1: item, bit 2: position, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout, the logo image and the title at indexes 0, 1 and 2, all found
    // by binding tag because no ids are registered.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.logoImage = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
    this.logoImage.setTag(null);
    this.title.setTag(null);
    setRootTag(root);

    // Created after the views are captured and before invalidateAll(), so the first full rebind
    // can attach it; the handler receives this binding as its callback together with the id 0x1.
    this.clickHandler = new ClickCallbackHandler(this, 0x1);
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
        // Bit 3 alone still passes both masks in executeBindings(): 0x8 sets the click listener, and 0xa loads
        // the image and title.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the presenter registered in setPresenter, is observed; any other id
    // returns false, meaning no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged(((DrameRelViewModel) object), fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(DrameRelViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Only the all-properties field id marks the presenter dirty; for any other field id the
      // method returns false.
      case BindingVariables.all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    HomePageTopHotelDestinationItemDomainModel item = null;
    DrameRelViewModel presenter = null;
    java.lang.Integer position = null;

    item = this.item;
    position = this.position;
    presenter = this.presenter;
    // Item and position are passed on even when null; only a missing presenter skips the call, so
    // a tap before setPresenter does nothing.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
      presenter.onHotelClick(position, item);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.item == variableId) {
      setItem((HomePageTopHotelDestinationItemDomainModel) variable);
    }
    else if (BindingVariables.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BindingVariables.presenter == variableId) {
      setPresenter((DrameRelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(HomePageTopHotelDestinationItemDomainModel Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 1 falls inside mask 0xa, so a new item reloads the image and title on the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  /**
   * No mask in executeBindings() includes bit 2, so a new position updates no view; it is read only on click.
   */
  public void setPosition(java.lang.Integer Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.position);
    super.requestRebind();
  }

  public void setPresenter(DrameRelViewModel Presenter) {
    // Marks bit 0, but no view in executeBindings() reads the presenter, so this alone redraws nothing.
    updateRegistration(0, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.presenter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // item.name
    NameLocaleDomainModel itemName = null;
    HomePageTopHotelDestinationItemDomainModel item = null;
    // item.image
    java.lang.String itemImage = null;
    // item.name.localeCode
    java.lang.String itemNameLocaleCode = null;

      item = this.item;
    // 0xa is bit 1 (item) plus bit 3 (full rebind). For example, flags of 0x4 from setPosition
    // alone fail this test and skip the reads.
    if ((dirtyFlags & 0xaL) != 0) {

            // With a null item, the image URL and title locals stay null, and those nulls are then
            // passed to the views below.
            if (item != null) {
              // read item.name
              itemName = item.getName();
              // read item.image
              itemImage = item.getImage();
            }


            // The title shows the name's locale value, which is read only when the name itself is
            // non-null.
            if (itemName != null) {
              // read item.name.localeCode
              itemNameLocaleCode = itemName.getLocale();
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once per full rebind; the handler reads the fields at tap time, so later
            // item or presenter changes need no re-attach.
            ViewBindingsKt.setClickListener(this.rootLayout, clickHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.logoImage, itemImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemNameLocaleCode);
        }
  }
}
