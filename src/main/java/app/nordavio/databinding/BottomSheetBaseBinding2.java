/*
 * Holds the view model variable and the final view references for a layout's bindings, so callers
 * can reach these views directly. Subclasses cast the views out of their mapped bindings array and
 * pass them in once through the constructor. Assigning and observing mViewModel is left to the
 * subclass.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import viewmodel2.MapLocationViewModel;

public abstract class BottomSheetBaseBinding2 extends ViewDataBinding {

    // variables
    protected MapLocationViewModel mViewModel;

    // views
    public final ExtendedFloatingActionButton fabAction;

    public final BottomSheetContentViewGroup contentGroup;

    public final View topDivider;

    public final View bottomDivider;

    public final View overlayView;

    public final AppCompatTextView titleText;

    public final DefaultAppButton primaryButton;

    public final AppCompatTextView subtitleText;

    public final FrameLayout containerFrame;


    /**
     * Stores the views in the order subclasses pass them. localFieldCount is forwarded unchanged
     * and fixes how many observer slots the subclass may use.
     */
    protected BottomSheetBaseBinding2(
        Object component, View root, int localFieldCount,
        ExtendedFloatingActionButton fabAction,
        BottomSheetContentViewGroup contentGroup,
        View topDivider,
        View bottomDivider,
        View overlayView,
        AppCompatTextView titleText,
        DefaultAppButton primaryButton,
        AppCompatTextView subtitleText,
        FrameLayout containerFrame
    ) {
        super(component, root, localFieldCount);
        this.fabAction = fabAction;
        this.contentGroup = contentGroup;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.containerFrame = containerFrame;
    }

}
