/*
 * Abstract base for the check-box row. It holds the six views picked out of the inflated layout
 * and the four nullable values, and declares the setters that a concrete binding implements to
 * push those values into the views. The static inflate methods build the layout through the data
 * binding library and return it typed as this class.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.LayoutIds;

public abstract class ItemCheckBoxBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView primaryTextView;

  @Nullable
  protected Boolean checked;

  @Nullable
  protected String hint;

  @Nullable
  protected String primaryText;

  @Nullable
  protected String secondaryText;

  /**
   * The local field count tells the base how many observable slots to reserve. The views arrive
   * already resolved, in this parameter order.
   */
  protected ItemCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatTextView subtitle, AppCompatCheckBox checkBox,
      AppCompatTextView label, AppCompatTextView description, AppCompatTextView primaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.checkBox = checkBox;
    this.label = label;
    this.description = description;
    this.primaryTextView = primaryTextView;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setHint(@Nullable String hint);

  public abstract void setPrimaryText(@Nullable String primaryText);

  public abstract void setSecondaryText(@Nullable String secondaryText);

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded; the call then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while LayoutIds.itemCheckBox inflates to a binding of this type.
    return (ItemCheckBoxBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCheckBox, root, attachToRoot, component);
  }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    @Nullable
    public String getPrimaryText() {
        return primaryText;
    }

    @Nullable
    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * Alias for getChecked: both return the same checked field.
     */
    @Nullable
    public Boolean getIsChecked() {
        return checked;
    }

    /**
     * Delegates to setChecked so that the concrete setter's dirty bit and rebind still apply.
     */
    public void setIsChecked(@Nullable Boolean isChecked) {
        setChecked(isChecked);
    }
}
