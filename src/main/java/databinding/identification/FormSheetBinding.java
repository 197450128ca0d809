/*
 * Abstract data-binding base for a form layout: it keeps a final reference to each view and to two
 * nested layout bindings, and leaves the AddPassengerViewModel field for a subclass to assign and
 * bind.
 */
package databinding.identification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import solrezo.AddPassengerViewModel;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FormSheetBinding extends ViewDataBinding {

  /**
   * Starts null. No code in this class writes it, so any binding expression that reads it sees
   * null until a subclass assigns it.
   */
  protected AddPassengerViewModel viewModel;

  public final AppCompatTextView titleText;

  public final View divider;

  public final DefaultAppButton btnSave;

  /**
   * firstInput, secondInput and thirdInput share one type. Code tells them apart only by which
   * field it reads.
   */
  public final DefaultInputWithLabelView firstInput;

  public final DefaultInputWithLabelView secondInput;

  public final DefaultInputWithLabelView thirdInput;

  public final DefaultInputWithLabelView inputNationality;

  public final ShapeableImageView avatarImage;

  /**
   * stateOne and passportOrIdContainer are bindings of nested layouts, so their own views are reached through
   * them, not through fields here.
   */
  public final SolreZoBinding stateOne;

  public final InputFormBindingBase passportOrIdContainer;

  public final ContentLoadingProgressBar progressBar;

  public final NestedScrollView scrollContainer;

  public final FrameLayout vgRoot;

  public final View spacer;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final BottomSheetContentViewGroup bottomSheet;

  public final LinearLayoutCompat actionRow;

  public final MaterialCardView summaryCard;

  public final FrameLayout leadingFrame;

  public final FrameLayout trailingFrame;

  public final LinearLayout footerLayout;

  /**
   * Passes the binding component, root view and count of observed local fields up to
   * ViewDataBinding, then stores each view argument unchanged in its same-named field. No argument
   * is checked, so a null passed here stays null in that field.
   */
  protected FormSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View divider, DefaultAppButton btnSave,
      DefaultInputWithLabelView firstInput, DefaultInputWithLabelView secondInput,
      DefaultInputWithLabelView thirdInput, DefaultInputWithLabelView inputNationality,
      ShapeableImageView avatarImage, SolreZoBinding stateOne,
      InputFormBindingBase passportOrIdContainer, ContentLoadingProgressBar progressBar,
      NestedScrollView scrollContainer, FrameLayout vgRoot, View spacer,
      AppCompatTextView subtitleText, AppCompatTextView captionText,
      BottomSheetContentViewGroup bottomSheet, LinearLayoutCompat actionRow,
      MaterialCardView summaryCard, FrameLayout leadingFrame, FrameLayout trailingFrame,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments are the only writes to the final fields. The view references are therefore
    // fixed for the life of the binding, and a different view tree needs a new binding.
    this.titleText = titleText;
    this.divider = divider;
    this.btnSave = btnSave;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.inputNationality = inputNationality;
    this.avatarImage = avatarImage;
    this.stateOne = stateOne;
    this.passportOrIdContainer = passportOrIdContainer;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.vgRoot = vgRoot;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.bottomSheet = bottomSheet;
    this.actionRow = actionRow;
    this.summaryCard = summaryCard;
    this.leadingFrame = leadingFrame;
    this.trailingFrame = trailingFrame;
    this.footerLayout = footerLayout;
  }

}
