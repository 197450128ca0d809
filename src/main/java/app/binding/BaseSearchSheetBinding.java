/*
 * Abstract data-binding base for a destination search bottom sheet. It holds public references to
 * the sheet's views: barrier, divider, container, bottom sheet, search input and its layout,
 * results list and result count. It also holds a protected view model that a subclass such as
 * SearchSheetBindingImpl assigns and reads. The constructor hands the binding component, root and
 * observable-slot count to ViewDataBinding, then stores each view it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import destinationsearch.DestinationSearchViewModel;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseSearchSheetBinding extends ViewDataBinding {
  /**
   * Not set here; SearchSheetBindingImpl writes it in setViewModel and reads it in
   * executeBindings, inputListener and onClick, so it stays null until a subclass assigns it.
   */
  protected DestinationSearchViewModel viewModel;

  public final Barrier barrier;

  public final View divider;

  public final FrameLayout container;

  public final BottomSheetContentViewGroup bottomSheet;

  public final TextInputEditText searchInput;

  public final TextInputLayout inputLayout;

  public final RecyclerView resultsList;

  public final AppCompatTextView resultCount;

  protected BaseSearchSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextInputEditText searchInput, TextInputLayout inputLayout, View divider,
      RecyclerView resultsList, AppCompatTextView resultCount, FrameLayout container,
      BottomSheetContentViewGroup bottomSheet) {
    // _localFieldCount is the number of observable slots the subclass registers;
    // SearchSheetBindingImpl passes 4, matching its slots 0 to 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.searchInput = searchInput;
    this.inputLayout = inputLayout;
    this.divider = divider;
    this.resultsList = resultsList;
    this.resultCount = resultCount;
    this.container = container;
    this.bottomSheet = bottomSheet;
  }
}
