/*
 * Holds thirteen view references for a screen layout, among them a FragmentContainerView and a
 * DefaultAppButton, plus a GardaRixViewModel variable. Each reference is public and is assigned
 * once in the constructor, so callers reach the views directly and a subclass only needs to find
 * them and pass them up.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import gardarix.GardaRixViewModel;

/**
 * View references for a screen bound to GardaRixViewModel. mViewModel stays null until a
 * subclass sets it.
 */
public abstract class FragmentScreenBaseBinding extends ViewDataBinding {
  // views
  public final AppCompatTextView titleView;
  public final AppCompatImageView iconView;
  public final AppCompatTextView subtitleView;
  public final AppCompatImageView actionIcon;
  public final AppCompatTextView labelView;
  public final LinearLayoutCompat actionRow;
  public final FragmentContainerView fragmentContainer;
  public final DefaultAppButton actionButton;
  public final AppCompatTextView captionView;
  public final AppCompatTextView footerView;
  public final AppCompatImageView noteIcon;
  public final AppCompatTextView priceView;
  public final AppCompatTextView noteView;
  // variables
  protected GardaRixViewModel mViewModel;

  /**
   * Each argument is stored in the field of the same name, so a subclass must supply the views in
   * exactly this order. _localFieldCount is passed to ViewDataBinding as the number of observable
   * slots the subclass can register.
   */
  protected FragmentScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView subtitleView,
      AppCompatImageView actionIcon, AppCompatTextView labelView,
      LinearLayoutCompat actionRow, FragmentContainerView fragmentContainer,
      DefaultAppButton actionButton, AppCompatTextView captionView, AppCompatTextView footerView,
      AppCompatImageView noteIcon, AppCompatTextView priceView, AppCompatTextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.actionIcon = actionIcon;
    this.labelView = labelView;
    this.actionRow = actionRow;
    this.fragmentContainer = fragmentContainer;
    this.actionButton = actionButton;
    this.captionView = captionView;
    this.footerView = footerView;
    this.noteIcon = noteIcon;
    this.priceView = priceView;
    this.noteView = noteView;
  }
}
