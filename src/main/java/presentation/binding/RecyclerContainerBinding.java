/*
 * Pairs a scroll view, a RecyclerView, a fragment host and an included header binding with a
 * single view-model slot. The header is a CompositeViewHolder rather than a plain view, so callers
 * reach the header's own views through it.
 */
package presentation.binding;

import dramerel.DrameRelViewModel;
import app.nordavio.databinding2.CompositeViewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the layout's views and the DrameRelViewModel bound to them. Subclasses pass the view
 * references in through the constructor.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final FragmentContainerView fragmentContainer;

  public final ConstraintLayout contentLayout;

  /**
   * Null when the subclass found no header view to wrap, so check it before use.
   */
  public final CompositeViewHolder headerBinding;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  /**
   * Written by the subclass setter; unlike the final view fields above, it can change after
   * construction.
   */
  protected DrameRelViewModel mViewModel;

  protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FragmentContainerView fragmentContainer,
      ConstraintLayout contentLayout, CompositeViewHolder headerBinding, RecyclerView recyclerView,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }
}
