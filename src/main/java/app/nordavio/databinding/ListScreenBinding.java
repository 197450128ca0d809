/*
 * Abstract data binding for a list screen made of an action button, icon, progress bar,
 * RecyclerView, title, container frame, divider and root ConstraintLayout. All of these are held
 * as final public references. A subclass supplies the views through the constructor and reads the
 * bindable CashOnDeliveryViewModel slot when binding.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import viewmodel2.CashOnDeliveryViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final DefaultAppButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Protected so the subclass can read it during binding; null until a view model is set.
     */
    @Bindable
    protected CashOnDeliveryViewModel mViewModel;

    /**
     * The local field count goes to the base class for its observer slots. Views are stored
     * exactly as passed, and divider is typed only as View.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DefaultAppButton actionButton, AppCompatImageView iconView, MaterialProgressBar progressBar, RecyclerView recyclerView, AppCompatTextView titleView, FrameLayout containerFrame, View divider, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.containerFrame = containerFrame;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }
}
