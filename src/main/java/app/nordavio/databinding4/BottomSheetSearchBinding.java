/*
 * Abstract data-binding base for the search bottom sheet. It keeps final references to the sheet's
 * views: two text inputs, two icons, a title and subtitle, a results list, a hint switcher, and
 * the frames and content group around them. It also has a protected FlightSearchViewModel slot for
 * subclasses to fill. Apart from passing obj, view and i to ViewDataBinding, the constructor only
 * stores the views it receives.
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import flightsearch.FlightSearchViewModel;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

public abstract class BottomSheetSearchBinding extends androidx.databinding.ViewDataBinding {

  public final BottomSheetContentViewGroup sheetContent;

  public final View dimView;

  public final FrameLayout resultsFrame;

  public final RecyclerView resultsList;

  public final AppCompatEditText destinationEdit;

  public final TextSwitcher hintSwitcher;

  public final AppCompatImageView clearIcon;

  public final AppCompatEditText originEdit;

  public final FrameLayout rootFrame;

  public final AppCompatImageView searchIcon;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  /**
   * Protected so that subclass bindings and listeners can read it directly; nothing here sets it,
   * so it is null until a subclass does.
   */
  protected FlightSearchViewModel viewModel;

  /**
   * Arguments of the same type are told apart only by position. The first FrameLayout becomes
   * rootFrame and the second resultsFrame. The image views go to searchIcon then clearIcon, the
   * edit texts to originEdit then destinationEdit, and the text views to titleView then
   * subtitleView. A subclass must pass them in exactly this order.
   */
  protected BottomSheetSearchBinding(Object obj, View view, int i, FrameLayout frameLayout, View view2,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      FrameLayout frameLayout2, RecyclerView recyclerView, TextSwitcher textSwitcher,
      BottomSheetContentViewGroup bottomSheetContentViewGroup) {
    super(obj, view, i);
    this.rootFrame = frameLayout;
    this.dimView = view2;
    this.searchIcon = appCompatImageView;
    this.clearIcon = appCompatImageView2;
    this.originEdit = appCompatEditText;
    this.destinationEdit = appCompatEditText2;
    this.titleView = appCompatTextView;
    this.subtitleView = appCompatTextView2;
    this.resultsFrame = frameLayout2;
    this.resultsList = recyclerView;
    this.hintSwitcher = textSwitcher;
    this.sheetContent = bottomSheetContentViewGroup;
  }
}
