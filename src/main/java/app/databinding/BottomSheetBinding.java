/*
 * Abstract binding base for a bottom sheet layout. It exposes the content view group and the frame
 * layout as non-null final fields, each set once by the constructor. It also holds a
 * LoginAndOtpContainerViewModel reference that a concrete subclass assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import app.nordavio.login_and_register.presentation.screen.container.viewmodel.LoginAndOtpContainerViewModel;

public abstract class BottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final BottomSheetContentViewGroup contentView;

    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Protected so the concrete binding's setViewModel can store the model; the base constructor
     * leaves it null.
     */
    protected LoginAndOtpContainerViewModel mViewModel;

    protected BottomSheetBinding(Object obj, View view, int i, FrameLayout frameLayout,
                                 BottomSheetContentViewGroup bottomSheetContentViewGroup) {
        super(obj, view, i);
        this.frameLayout = frameLayout;
        this.contentView = bottomSheetContentViewGroup;
    }


}
