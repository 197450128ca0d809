/*
 * Holds the fifteen views of the price detail screen and the ElmeTorViewModel they report to, as
 * public final fields set once by the constructor. PriceDetailBinding supplies the views from its
 * mapped bindings array, writes listener through setListener, and reads it back when a click
 * arrives. This class itself only stores references and calls the ViewDataBinding constructor.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import com.google.android.material.card.MaterialCardView;

import elmetor.ElmeTorViewModel;

/**
 * Abstract holder for the detail layout's views and its ElmeTorViewModel. The constructor
 * arguments are positional, so a subclass must pass each view from its bindings array in exactly
 * the declared parameter order. A mismatch assigns the wrong view or fails the cast at the call
 * site.
 */
public abstract class DetailBaseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Null until a subclass assigns it. PriceDetailBinding's click handlers check for null and drop
   * the click in that case.
   */
  protected ElmeTorViewModel listener;

  public final ComposeView contactInfoView;

  public final RecyclerView departureList;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView imageView;

  public final RecyclerView returnList;

  public final ScrollView scrollView;

  public final FrameLayout frameLayout;

  public final PriceView priceView;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final RelativeLayout relativeLayout;

  public final MaterialCardView primaryCard;

  public final MaterialCardView secondaryCard;

  protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView contactInfoView, RecyclerView departureList, ConstraintLayout constraintLayout,
      AppCompatImageView imageView, RecyclerView returnList, ScrollView scrollView,
      FrameLayout frameLayout, PriceView priceView, AppCompatTextView textView1,
      AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4,
      RelativeLayout relativeLayout, MaterialCardView primaryCard, MaterialCardView secondaryCard) {
    // _localFieldCount sizes the base class's table of observed sources. PriceDetailBinding passes
    // 6, one entry for each local field id 0 to 5 that its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given, without null checks, so a null view passed by a subclass
    // stays null in the public field.
    this.contactInfoView = contactInfoView;
    this.departureList = departureList;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.returnList = returnList;
    this.scrollView = scrollView;
    this.frameLayout = frameLayout;
    this.priceView = priceView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.relativeLayout = relativeLayout;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
  }
}
