/*
 * Declares the views of the passenger document form (four labeled inputs, two labels and two
 * linear containers) and the bindable AddPassengerViewModel slot. The subclass fills the view
 * fields from the array built by mapBindings and supplies setViewModel. It reads the viewModel
 * field both when binding values and when copying edits back.
 */
package databinding.identification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import solrezo.AddPassengerViewModel;
import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;

public abstract class InputFormBindingBase extends ViewDataBinding {
  @NonNull
  public final DefaultInputWithLabelView firstInput;

  @NonNull
  public final DefaultInputWithLabelView inputPassportCountry;

  @NonNull
  public final DefaultInputWithLabelView thirdInput;

  @NonNull
  public final DefaultInputWithLabelView fourthInput;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final LinearLayout secondContainer;

  @Bindable
  protected AddPassengerViewModel viewModel;

  /**
   * Fields are assigned in argument order. The subclass passes array elements by slot, so it is
   * the argument order, not the slot numbers, that decides which view lands in which field.
   */
  protected InputFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultInputWithLabelView firstInput, DefaultInputWithLabelView inputPassportCountry,
      DefaultInputWithLabelView thirdInput, DefaultInputWithLabelView fourthInput,
      AppCompatTextView firstLabel, LinearLayout firstContainer, AppCompatTextView secondLabel,
      LinearLayout secondContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.inputPassportCountry = inputPassportCountry;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.firstLabel = firstLabel;
    this.firstContainer = firstContainer;
    this.secondLabel = secondLabel;
    this.secondContainer = secondContainer;
  }

  public abstract void setViewModel(@Nullable AddPassengerViewModel viewModel);

    @Nullable
    public AddPassengerViewModel getViewModel() {
        // Returns null until setViewModel has been called with a model.
        return viewModel;
    }
}
