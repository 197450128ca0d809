/*
 * Holds final references to each view of its layout, fixed at construction, which subclasses and
 * callers reach directly instead of looking views up.
 */
package databinding.identification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.passengers.presentation.widget.PassengerCounterView;

import zalnotro.ZalnoTroViewModel;

/**
 * Base binding for the passenger selection layout. It exposes three PassengerCounterView fields,
 * the list, and the header and footer views, and a subclass assigns the
 * ZalnoTroViewModel.
 */
public abstract class ZalnoTroBinding extends ViewDataBinding {

  /**
   * Null in this class; nothing here writes it.
   */
  protected ZalnoTroViewModel viewModel;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  /**
   * The three counters share one type, so code tells them apart only by which field it reads.
   */
  public final PassengerCounterView adultCounter;

  public final PassengerCounterView childCounter;

  public final PassengerCounterView infantCounter;

  public final RecyclerView recyclerView;

  /**
   * rootLayout is an ordinary field and is stored separately from the _root argument given to the
   * superclass.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public final RelativeLayout headerLayout;

  public final LinearLayout footerLayout;

  /**
   * Forwards the binding component, root and observed-field count to ViewDataBinding. It then
   * stores each view argument unchanged in its same-named field, with no null check.
   */
  protected ZalnoTroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, PassengerCounterView adultCounter,
      PassengerCounterView childCounter, PassengerCounterView infantCounter,
      RecyclerView recyclerView, ConstraintLayout rootLayout, AppCompatTextView titleText,
      RelativeLayout headerLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.adultCounter = adultCounter;
    this.childCounter = childCounter;
    this.infantCounter = infantCounter;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }

}
