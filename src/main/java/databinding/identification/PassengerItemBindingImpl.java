/*
 * Binds a passenger row in which an ObservableBoolean decides whether the icon and email label, or
 * the frame container, are passed as visible, and the passenger's domain model supplies the texts.
 * All seven views are found through layout tags, so sViewsWithIds is null. Setters mark one dirty
 * bit each (visible 0x1, passenger 0x4), and executeBindings updates only the views whose masks
 * include a set bit or the full-refresh bit 0x8. setDetail only stores its argument.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.PassengerDomainModel;
import app.nordavio.passengers.presentation.model.PassengerData;
import app.nordavio.android.BR;
import zalnotro.ZalnoTroViewModel;
import strings.StringIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.visibility.ViewBindingsKt;

public class PassengerItemBindingImpl extends PassengerItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final AppCompatTextView nameValue;

  // dirty flag
  private  long mDirtyFlags  = -1L;

  public PassengerItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: root 0, nameLabel 1, phoneLabel 2, nameValue 3, icon 4, emailLabel 5 and
    // container 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PassengerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are reserved for observables, 0 for visible and 1 for detail, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        );
    this.icon.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameValue = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.nameValue.setTag(null);
    this.nameLabel.setTag(null);
    this.phoneLabel.setTag(null);
    this.emailLabel.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel fills detail, while BR.visible and BR.passenger go to the setters of the same
    // name.
    if (BR.visible == variableId) {
      setVisible((ObservableBoolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setDetail((ZalnoTroViewModel) variable);
    }
    else if (BR.passenger == variableId) {
      setPassenger((PassengerData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The passenger is not registered as an observable, so changes inside it show only when this
   * setter runs again or on a full refresh.
   */
  public void setPassenger(@Nullable PassengerData passenger) {
    this.passenger = passenger;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.passenger);
    super.requestRebind();
  }

  public void setVisible(@Nullable ObservableBoolean visible) {
    // Registering under field 0 means a later visible.set(...) reaches onChangeVisible with
    // BR._all, which sets bit 0x1 and schedules a pass.
    updateRegistration(0, visible);
    this.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }

  public void setDetail(@Nullable ZalnoTroViewModel detail) {
    this.detail = detail;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVisible((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeDetail((ZalnoTroViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetail(ZalnoTroViewModel Detail, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // visible
    ObservableBoolean visible = this.visible;
    // passenger
    PassengerData passenger = this.passenger;
    // visible.get()
    boolean visibleGet = false;
    // !visible.get()
    boolean visibleGetNot = false;
    // passenger.passenger.fullName
    java.lang.String passengerPassengerFullName = null;
    // passenger.passenger.passportNumber
    java.lang.String passengerPassengerPassportNumber = null;

    if ((dirtyFlags & 0x9L) != 0) {
        // A null ObservableBoolean leaves visibleGet false. If visible holds true, the icon and
        // emailLabel receive false and the container receives true; if visible is false or null,
        // the reverse applies.
        if (visible != null) {
            visibleGet = visible.get();
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(visibleGet) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        visibleGetNot = !visibleGet;
    }
    // Mask 0xc covers the passenger bit 0x4 and the full-refresh bit 0x8. A null passenger, or a
    // null result from getPassenger(), leaves both strings null.
    if ((dirtyFlags & 0xcL) != 0) {
        // passenger.passenger
        PassengerDomainModel passengerPassenger = null;
        if (passenger != null) {
            passengerPassenger = passenger.getPassenger();
        }
        if (passengerPassenger != null) {
            passengerPassengerFullName = passengerPassenger.getFullName();
            passengerPassengerPassportNumber = passengerPassenger.getPassportNumber();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBindingsKt.setVisible(this.icon, visibleGetNot);
      ViewBindingsKt.setVisible(this.emailLabel, visibleGetNot);
      ViewBindingsKt.setVisible(this.container, visibleGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // nameValue receives the passport number, and nameLabel receives the full name.
      TextViewBindingAdapter.setText(this.nameValue, passengerPassengerPassportNumber);
      TextViewBindingAdapter.setText(this.nameLabel, passengerPassengerFullName);
    }
    // Runs only on the full-refresh pass, since no setter sets 0x8. The text is the fieldLabel
    // resource string followed by ": ", so a resource text X becomes "X: ".
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewBindingAdapter.setText(this.phoneLabel, this.phoneLabel.getResources().getString(StringIds.fieldLabel) + ": ");
    }
  }
  /* flag mapping
      flag 0 (0x1L): visible
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): passenger
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): set from visible.get()
    flag mapping end*/
  // end
}
