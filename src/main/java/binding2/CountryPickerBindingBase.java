/*
 * Holds the country picker layout's named view references and the UpdateMobileViewModel that
 * CountryPickerBinding sets and reads during binding and event handling.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileViewModel;

public abstract class CountryPickerBindingBase extends ViewDataBinding {

    /**
     * Final view references, assigned once from the bindings array that CountryPickerBinding
     * builds with mapBindings; they include both tagged views and id-only views.
     */
    public final DefaultAppButton mSubmitButton;
    public final TextInputEditText mEmailInput;
    public final TextInputLayout mEmailLayout;
    public final AppCompatImageView mIconImage;
    public final ShapeableImageView mAvatarImage;
    public final FrameLayout mIconContainer;
    public final AppCompatTextView mTitleText;
    public final AppCompatTextView mSubtitleText;
    public final LinearLayout mLinksContainer;
    public final FrameLayout mProgressContainer;
    public final ConstraintLayout mRootLayout;
    
    /**
     * Current view model, null until set; CountryPickerBinding.setViewModel writes it, and its
     * listeners and executeBindings read it.
     */
    protected UpdateMobileViewModel mViewModel;
    
    /**
     * localFieldCount is the number of observable slots ViewDataBinding reserves for the
     * subclass's registrations; CountryPickerBinding passes 6.
     */
    protected CountryPickerBindingBase(Object bindingComponent, View view, int localFieldCount,
        DefaultAppButton submitButton, TextInputEditText emailInput, TextInputLayout emailLayout,
        AppCompatImageView iconImage, ShapeableImageView avatarImage, FrameLayout iconContainer,
        AppCompatTextView titleText, AppCompatTextView subtitleText, LinearLayout linksContainer,
        FrameLayout progressContainer, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.mSubmitButton = submitButton;
        this.mEmailInput = emailInput;
        this.mEmailLayout = emailLayout;
        this.mIconImage = iconImage;
        this.mAvatarImage = avatarImage;
        this.mIconContainer = iconContainer;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mLinksContainer = linksContainer;
        this.mProgressContainer = progressContainer;
        this.mRootLayout = rootLayout;
    }
}
