/*
 * Declares the view fields and three text variables of the plpLayout binding and leaves the update
 * logic to PlpLayoutBindingImpl. The constructor takes seventeen views by position, so a subclass
 * must pass them in exactly this parameter order; swapping two arguments of the same type, such as
 * two AppCompatTextViews, would compile but wire the wrong view. The static inflate methods hand
 * LayoutIds.plpLayout to inflateInternal and cast whatever binding comes back to this type.
 * Variables are written through the abstract setters and read back through the getters.
 */
package lorrerio.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import lorrerio.LayoutIds;

public abstract class PlpLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView backImage;
    public final android.widget.FrameLayout emptyImageParent;
    public final androidx.appcompat.widget.LinearLayoutCompat filterLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.compose.ui.platform.ComposeView composeView;
    public final com.google.android.material.tabs.TabLayout imageIndicator;
    public final androidx.viewpager2.widget.ViewPager2 imageSlider;
    public final app.nordavio.common.presentation.widget.priceview.PriceView priceView;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatTextView priceLabelView;
    public final androidx.appcompat.widget.AppCompatTextView captionView;
    public final app.nordavio.common.presentation.widget.priceview.PriceView secondPriceView;
    public final androidx.appcompat.widget.AppCompatTextView tvFullyBooked;
    public final androidx.appcompat.widget.AppCompatTextView footerView;
    public final androidx.appcompat.widget.AppCompatTextView footerLabelView;
    public final androidx.appcompat.widget.LinearLayoutCompat vgPrice;
    // variables
    protected String mFirstText;
    protected String mSecondText;
    protected String mThirdText;
    protected PlpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView backImage
            , android.widget.FrameLayout emptyImageParent
            , androidx.appcompat.widget.LinearLayoutCompat filterLayout
            , androidx.appcompat.widget.AppCompatTextView titleView
            , androidx.compose.ui.platform.ComposeView composeView
            , com.google.android.material.tabs.TabLayout imageIndicator
            , androidx.viewpager2.widget.ViewPager2 imageSlider
            , app.nordavio.common.presentation.widget.priceview.PriceView priceView
            , androidx.appcompat.widget.AppCompatTextView subtitleView
            , androidx.appcompat.widget.AppCompatImageView iconView
            , androidx.appcompat.widget.AppCompatTextView priceLabelView
            , androidx.appcompat.widget.AppCompatTextView captionView
            , app.nordavio.common.presentation.widget.priceview.PriceView secondPriceView
            , androidx.appcompat.widget.AppCompatTextView tvFullyBooked
            , androidx.appcompat.widget.AppCompatTextView footerView
            , androidx.appcompat.widget.AppCompatTextView footerLabelView
            , androidx.appcompat.widget.LinearLayoutCompat vgPrice
    ) {
        // PlpLayoutBindingImpl passes 0 here, which matches its onFieldChange returning false for
        // every change.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each view reference is fixed for the life of the binding.
        this.backImage = backImage;
        this.emptyImageParent = emptyImageParent;
        this.filterLayout = filterLayout;
        this.titleView = titleView;
        this.composeView = composeView;
        this.imageIndicator = imageIndicator;
        this.imageSlider = imageSlider;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.priceLabelView = priceLabelView;
        this.captionView = captionView;
        this.secondPriceView = secondPriceView;
        this.tvFullyBooked = tvFullyBooked;
        this.footerView = footerView;
        this.footerLabelView = footerLabelView;
        this.vgPrice = vgPrice;
    }
    /**
     * In PlpLayoutBindingImpl each setter stores the value, marks its own dirty bit and schedules
     * a rebind, so the view text changes only when executeBindings runs later.
     */
    public abstract void setFirstText(String firstText);
    public abstract void setSecondText(String secondText);
    public abstract void setThirdText(String thirdText);

    public static PlpLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PlpLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // PlpLayoutBinding.
        return ((PlpLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.plpLayout, root, attachToRoot, component));
    }

    @Nullable
    public String getFirstText() {
        // Returns the last value given to setFirstText, or null if none was set or null was
        // passed.
        return mFirstText;
    }

    @Nullable
    public String getSecondText() {
        // Same rule as getFirstText, applied to setSecondText.
        return mSecondText;
    }

    @Nullable
    public String getThirdText() {
        // Same rule as getFirstText, applied to setThirdText.
        return mThirdText;
    }
}
