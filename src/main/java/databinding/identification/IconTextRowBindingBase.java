/*
 * Holds the icon, label and container views of a single row, plus the bindable image model, and
 * offers static inflate entry points that return the concrete binding. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with LayoutIds.icon_text_row. The cast to this type relies on
 * that layout producing a subclass of it.
 */
package databinding.identification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import zalnotro.ZalnoTroViewModel;

/**
 * Binding for a row with an icon and a label inside a container. Subclasses drive the container's
 * visibility from ZalnoTroViewModel.
 */
public abstract class IconTextRowBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  protected ZalnoTroViewModel imageModel;

  protected IconTextRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView label, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.container = container;
  }

  public abstract void setImageModel(@Nullable ZalnoTroViewModel imageModel);

  @NonNull
  public static IconTextRowBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The three-argument form differs from the four-argument one only by supplying null as the
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static IconTextRowBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, attachToRoot with a non-null root adds the inflated row to
    // root. The returned binding still belongs to the row's own root.
    return (IconTextRowBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.icon_text_row, root, attachToRoot, component);
  }

    @Nullable
    public ZalnoTroViewModel getImageModel() {
        // Returns the last model handed to setImageModel, or null before any was set.
        return imageModel;
    }
}
