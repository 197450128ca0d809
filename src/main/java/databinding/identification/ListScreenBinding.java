/*
 * Abstract binding base for a screen with a back button, a RecyclerView and a FrameLayout
 * container, holding final references to them plus a view-model field that a subclass fills.
 */
package databinding.identification;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import alronex.AlroNexViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

  /**
   * Null until a subclass assigns it; ProgressFabBinding's setViewModel is one place that does.
   */
  protected AlroNexViewModel viewModel;

  public final AppCompatImageView backButton;

  public final RecyclerView recyclerView;

  public final FrameLayout container;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, RecyclerView recyclerView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.container = container;
  }

}
