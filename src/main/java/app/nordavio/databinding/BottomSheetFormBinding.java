/*
 * Abstract binding for the address-form bottom sheet. It holds final references to the submit
 * button, the four text input layouts, the scroll view and the frame and content containers. It
 * also holds the bindable view model slot that a subclass fills and reads when it binds. The
 * subclass resolves each view from the inflated layout and passes it to the constructor once, and
 * nothing here changes them afterwards.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.textfield.TextInputLayout;

import viewmodel2.AddressFormViewModel;

public abstract class BottomSheetFormBinding extends ViewDataBinding {

    @NonNull
    public final DefaultAppButton submitButton;

    @NonNull
    public final TextInputLayout inputName;

    @NonNull
    public final TextInputLayout inputPhone1;

    @NonNull
    public final TextInputLayout inputPhone2;

    @NonNull
    public final TextInputLayout inputAddress;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final BottomSheetContentViewGroup sheetContent;

    @NonNull
    public final FrameLayout footerFrame;

    /**
     * Bindable view model, protected so the implementing subclass can read it when pushing values
     * and routing clicks; null until a view model is set.
     */
    @Bindable
    protected AddressFormViewModel mViewModel;

    /**
     * The local field count goes to the base class, which sizes its observer slots from it; the
     * view arguments are stored as given.
     */
    protected BottomSheetFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DefaultAppButton submitButton, TextInputLayout inputName, TextInputLayout inputPhone1, TextInputLayout inputPhone2, TextInputLayout inputAddress, NestedScrollView scrollView, FrameLayout contentFrame, BottomSheetContentViewGroup sheetContent, FrameLayout footerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputName = inputName;
        this.inputPhone1 = inputPhone1;
        this.inputPhone2 = inputPhone2;
        this.inputAddress = inputAddress;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.sheetContent = sheetContent;
        this.footerFrame = footerFrame;
    }
}
