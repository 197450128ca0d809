/*
 * Two-way binds four text inputs of the passenger form to an AddPassengerViewModel and sends
 * clicks on two of them to picker methods. Values flow out in executeBindings, which reads only
 * the getters whose dirty bits are set and writes them with
 * DefaultInputWithLabelView.assignContent. Edits flow back through four InverseBindingListener
 * objects, each of which reads an input's content and calls the matching setter. Content and click
 * listeners are attached only on the full-refresh pass, and onClick acts on the source number
 * given to each ClickListener.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import solrezo.AddPassengerViewModel;
import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;
import callback.ClickListener;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import ids.ViewIds;
import app.common.visibility.ViewBindingsKt;

public class InputFormBindingImpl extends InputFormBindingBase implements
    ClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These four views carry IDs and go to slots 5 to 8. The root and the four inputs are found
    // through layout tags in slots 0 to 4.
    sViewsWithIds.put(ViewIds.secondLabel, 5);
    sViewsWithIds.put(ViewIds.firstLabel, 6);
    sViewsWithIds.put(ViewIds.firstContainer, 7);
    sViewsWithIds.put(ViewIds.secondContainer, 8);
  }

  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  @NonNull
  private final DebouncedClickListener issuingCountryClickListener;

  @NonNull
  private final DebouncedClickListener passportExpiryClickListener;

  // Inverse binding handlers: push the edited text back into the view model
  private InverseBindingListener firstInputContentListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Fires on edits to firstInput. If the model notifies BR.idCardNumber from its setter,
      // onChangeViewModel sets bit 0x2, and the next pass writes the value back into firstInput.
      String viewModelIdCardNumberGet = DefaultInputWithLabelView.readContent(firstInput);
      AddPassengerViewModel viewModel = InputFormBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setIdCardNumber(viewModelIdCardNumberGet);
      }
    }
  };

  private InverseBindingListener secondInputContentListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Edits to inputPassportCountry go into setIssuingCountryName. This is also the input whose
      // clicks open the issuing country picker.
      String viewModelIssuingCountryNameGet = DefaultInputWithLabelView.readContent(inputPassportCountry);
      AddPassengerViewModel viewModel = InputFormBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setIssuingCountryName(viewModelIssuingCountryNameGet);
      }
    }
  };

  private InverseBindingListener thirdInputContentListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // thirdInput holds the passport expiry date text, and its clicks open the expiry picker
      // through source 1.
      String viewModelPassportExpiryDateGet = DefaultInputWithLabelView.readContent(thirdInput);
      AddPassengerViewModel viewModel = InputFormBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setPassportExpiryDate(viewModelPassportExpiryDateGet);
      }
    }
  };

  private InverseBindingListener fourthInputContentListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String viewModelNationalityCodeGet = DefaultInputWithLabelView.readContent(fourthInput);
      AddPassengerViewModel viewModel = InputFormBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setNationalityCode(viewModelNationalityCodeGet);
      }
    }
  };

  // dirty flag
  private  long mDirtyFlags  = -1L;

  public InputFormBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root at 0, the four inputs at 1 to 4 through their tags, and the ID-mapped
    // labels and containers at 5 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private InputFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order: thirdInput comes from slot 3, fourthInput from slot 2
    // and inputPassportCountry from slot 4.
    super(bindingComponent, root, 1
        , (app.nordavio.common.presentation.widget.DefaultInputWithLabelView) bindings[1]
        , (app.nordavio.common.presentation.widget.DefaultInputWithLabelView) bindings[4]
        , (app.nordavio.common.presentation.widget.DefaultInputWithLabelView) bindings[3]
        , (app.nordavio.common.presentation.widget.DefaultInputWithLabelView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        );
    this.firstInput.setTag(null);
    this.inputPassportCountry.setTag(null);
    this.thirdInput.setTag(null);
    this.fourthInput.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    issuingCountryClickListener = new ClickListener(this, 2);
    // Both listeners are built before invalidateAll, so the first binding pass, which attaches
    // them on bit 0x20, finds them already assigned. Source 1 makes onClick call
    // showPassportExpiryPicker, and source 2 makes it call showIssuingCountryPicker.
    passportExpiryClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x20 is the full-refresh bit. Every value mask below includes it, so one pass after
      // this rewrites all four inputs and attaches the listeners.
      mDirtyFlags = 0x20L;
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
    if (BR.viewModel == variableId) {
      setViewModel((AddPassengerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddPassengerViewModel viewModel) {
    // updateRegistration for field 0 detaches the listener from any previous model, so that
    // model's notifications stop reaching onChangeViewModel.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((AddPassengerViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(AddPassengerViewModel ViewModel, int fieldId) {
    // Each property ID maps to its own bit: idCardNumber 0x2, nationalityCode 0x4, passportExpiry
    // 0x8 and issuingCountry 0x10. A whole-object change sets 0x1, which every value mask shares.
    // Any other ID returns false and sets no bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.idCardNumber) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.nationalityCode) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.passportExpiry) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.issuingCountry) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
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
    AddPassengerViewModel viewModel = this.viewModel;
    java.lang.String viewModelIdCardNumber = null;
    java.lang.String viewModelIssuingCountryName = null;
    java.lang.String viewModelNationalityCode = null;
    java.lang.String viewModelPassportExpiryDate = null;

    // 0x3f is the union of all six bits. Each mask below joins the model bit 0x1, the full-refresh
    // bit 0x20 and one property bit. For example, a BR.passportExpiry notice sets only 0x8, which
    // matches 0x29 but not 0x23, 0x31 or 0x25, so only getPassportExpiryDate is read and only
    // thirdInput is rewritten.
    if ((dirtyFlags & 0x3fL) != 0) {
        // With a null model the string stays null, and assignContent receives null.
        if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
          viewModelIdCardNumber = viewModel.getIdCardNumber();
        }
        if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
          viewModelIssuingCountryName = viewModel.getIssuingCountryName();
        }
        if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
          viewModelNationalityCode = viewModel.getNationalityCode();
        }
        if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
          viewModelPassportExpiryDate = viewModel.getPassportExpiryDate();
        }
    }
    if ((dirtyFlags & 0x23L) != 0) {
      DefaultInputWithLabelView.assignContent(this.firstInput, viewModelIdCardNumber);
    }
    // Only bit 0x20 attaches listeners, so a later setViewModel call does not reattach them. The
    // inverse listeners read viewModel when an edit happens, so they still reach the current
    // model.
    if ((dirtyFlags & 0x20L) != 0) {
      DefaultInputWithLabelView.bindContentListener(this.firstInput, firstInputContentListener);
      DefaultInputWithLabelView.bindContentListener(this.inputPassportCountry, secondInputContentListener);
      ViewBindingsKt.setClickListener(this.inputPassportCountry, issuingCountryClickListener);
      DefaultInputWithLabelView.bindContentListener(this.thirdInput, thirdInputContentListener);
      ViewBindingsKt.setClickListener(this.thirdInput, passportExpiryClickListener);
      DefaultInputWithLabelView.bindContentListener(this.fourthInput, fourthInputContentListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      DefaultInputWithLabelView.assignContent(this.inputPassportCountry, viewModelIssuingCountryName);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      DefaultInputWithLabelView.assignContent(this.thirdInput, viewModelPassportExpiryDate);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      DefaultInputWithLabelView.assignContent(this.fourthInput, viewModelNationalityCode);
    }
  }

  // callback impls: 1 = passport expiry input, 2 = issuing country input
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Both branches read viewModel at click time and do nothing when it is null; any other source
    // number is ignored.
    if (sourceId == 1) {
      AddPassengerViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.showPassportExpiryPicker();
      }
    }
    else if (sourceId == 2) {
      AddPassengerViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.showIssuingCountryPicker();
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.idCardNumber
      flag 2 (0x4L): viewModel.nationalityCode
      flag 3 (0x8L): viewModel.passportExpiryDate
      flag 4 (0x10L): viewModel.issuingCountryName
      flag 5 (0x20L): null
    flag mapping end*/
  // end
}
