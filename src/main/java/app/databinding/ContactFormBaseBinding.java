/*
 * Abstract binding base for the contact form layout. It exposes the submit button, text views,
 * input field, image and container layouts as non-null final fields, each assigned once in the
 * constructor. It also holds a protected UserInformationViewModel reference that the concrete
 * subclass fills in. Subclasses supply the views from their mapBindings array in constructor
 * parameter order, so that order must stay aligned with how each subclass indexes the array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import app.bottomsheet.viewmodel.UserInformationViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ContactFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView helperText;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final DefaultAppButton submitButton;

    /**
     * Left null by this constructor; the subclass's setViewModel assigns it and registers it for
     * changes.
     */
    protected UserInformationViewModel mViewModel;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Argument order differs from field order: the button comes first, then the edit text and the
     * image. The four text views map in turn to titleText, helperText, labelText and hintText, so
     * swapping two of them would assign the wrong views without any error.
     */
    protected ContactFormBaseBinding(Object obj, View view, int i, DefaultAppButton materialButton,
                                     AppCompatEditText appCompatEditText, ShapeableImageView shapeableImageView,
                                     CoordinatorLayout coordinatorLayout,
                                     AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
                                     AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
                                     LinearLayout linearLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.submitButton = materialButton;
        this.inputField = appCompatEditText;
        this.imageView = shapeableImageView;
        this.rootLayout = coordinatorLayout;
        this.titleText = appCompatTextView;
        this.helperText = appCompatTextView2;
        this.labelText = appCompatTextView3;
        this.hintText = appCompatTextView4;
        this.actionsLayout = linearLayout;
        this.progressContainer = frameLayout;
        this.contentLayout = constraintLayout;
    }


}
