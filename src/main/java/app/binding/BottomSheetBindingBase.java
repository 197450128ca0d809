package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import quarovel.QuaroVelViewModel;

/**
 * Abstract holder for the bottom sheet's views and its QuaroVelViewModel. Subclasses supply
 * the views from their bindings array and assign viewModel in setViewModel.
 */
public abstract class BottomSheetBindingBase extends ViewDataBinding {
    public final TitleBaseBinding toolbarView;
    public final FrameLayout contentFrame;
    public final BottomSheetContentViewGroup contentGroup;
    protected QuaroVelViewModel viewModel;

    protected BottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     TitleBaseBinding toolbarView, BottomSheetContentViewGroup contentGroup,
                                     FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarView = toolbarView;
        this.contentGroup = contentGroup;
        this.contentFrame = contentFrame;
    }
}
