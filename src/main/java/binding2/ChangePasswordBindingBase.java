/*
 * Gives a data binding's form views (three TextInputLayouts, an edit field, an icon with its
 * container and a content container) public final fields that callers read directly, and keeps the
 * EditProfileViewModel shown by them. The views are fixed once in the constructor and never
 * swapped afterwards; only the model changes, through the subclass's setViewModel, and
 * getViewModel reads back whatever that method stored.
 */
package binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import s2.EditProfileViewModel;

/**
 * Holds the views of the edit-profile layout. Subclasses supply them from their binding slots and
 * set mViewModel.
 */
public abstract class ChangePasswordBindingBase extends ViewDataBinding {

    public final TextInputLayout mFirstInputLayout;
    public final TextInputEditText mGenderInput;
    public final TextInputLayout mLastInputLayout;
    public final AppCompatImageView mIconImage;
    public final TextInputLayout inputLayout;
    public final FrameLayout iconContainer;
    public final LinearLayout contentContainer;

    /**
     * Stays null until a subclass's setViewModel stores a model, so getViewModel can return null.
     */
    protected EditProfileViewModel mViewModel;

    protected ChangePasswordBindingBase(Object bindingComponent, View view, int localFieldCount,
        TextInputLayout firstInputLayout, TextInputEditText genderInput, TextInputLayout lastInputLayout,
        AppCompatImageView iconImage, TextInputLayout inputLayout, FrameLayout iconContainer,
        LinearLayout contentContainer) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(bindingComponent, view, localFieldCount);
        this.mFirstInputLayout = firstInputLayout;
        this.mGenderInput = genderInput;
        this.mLastInputLayout = lastInputLayout;
        this.mIconImage = iconImage;
        this.inputLayout = inputLayout;
        this.iconContainer = iconContainer;
        this.contentContainer = contentContainer;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);

    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }
}
