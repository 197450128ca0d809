/*
 * Holds typed references to every view of the location selector layout, plus the
 * FlightSearchViewModel2 variable, and leaves the binding logic to a subclass. The subclass maps
 * the inflated layout into an array and passes each view to the constructor. The constructor
 * stores each view in a public final field, used by callers and by the subclass's own
 * executeBindings().
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import flightsearch.FlightSearchViewModel2;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.IconAndTitleView;

/**
 * Abstract, so only a subclass that supplies executeBindings() and the change handlers can be
 * built; callers can hold this type and reach the views through the fields.
 */
public abstract class LocationSelectorBinding extends ViewDataBinding {

    // views
    public final DefaultAppButton confirmButton;
    /**
     * The four IconAndTitleView fields receive title, hint, subtitle, background and error mode
     * from the subclass, while the remaining views are exposed only as references.
     */
    public final IconAndTitleView originView;
    public final View lineView;
    public final IconAndTitleView destinationView;
    public final AppCompatImageView originIcon;
    public final View divider;
    public final View dividerBottom;
    public final RadioButton originRadio;
    public final IconAndTitleView hintView;
    public final ComposeView composeView;
    public final RadioButton destinationRadio;
    public final NestedScrollView scrollView;
    public final FrameLayout swapContainer;
    public final IconAndTitleView extraView;
    public final RadioGroup radioGroup;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout toolbarLayout;
    // variables
    protected FlightSearchViewModel2 mViewModel;

    /**
     * localFieldCount sizes the superclass table of observed fields and has to equal the number of
     * slots the subclass registers, which is 11 in LocationSelectorBindingImpl.
     */
    protected LocationSelectorBinding(Object bindingComponent, View root, int localFieldCount, DefaultAppButton confirmButton, IconAndTitleView originView, View lineView, IconAndTitleView destinationView, AppCompatImageView originIcon, View divider, View dividerBottom, RadioButton originRadio, IconAndTitleView hintView, ComposeView composeView, RadioButton destinationRadio, NestedScrollView scrollView, FrameLayout swapContainer, IconAndTitleView extraView, RadioGroup radioGroup, ConstraintLayout rootLayout, RelativeLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.originView = originView;
        this.lineView = lineView;
        this.destinationView = destinationView;
        this.originIcon = originIcon;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.originRadio = originRadio;
        this.hintView = hintView;
        this.composeView = composeView;
        this.destinationRadio = destinationRadio;
        this.scrollView = scrollView;
        this.swapContainer = swapContainer;
        this.extraView = extraView;
        this.radioGroup = radioGroup;
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
    }
}
