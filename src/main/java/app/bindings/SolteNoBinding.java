/*
 * Declares the abstract base binding for a layout shown with a SolteNoViewModel: it holds that one
 * variable and exposes the layout's views and included bindings as public final fields. The
 * constructor hands the binding component, root view and observed field count to ViewDataBinding
 * and stores each view or nested binding exactly as passed, without checks. mViewModel is not set
 * here, so it stays null until a subclass assigns it.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.AreaViewBinding;
import app.binding.ComposeDetailBinding;
import app.binding.FacilitiesViewBinding;
import app.binding.PoliciesViewBinding;
import app.binding.ProductCardBinding2;
import solteno.SolteNoViewModel;

public abstract class SolteNoBinding extends ViewDataBinding {

    // variables
    protected SolteNoViewModel mViewModel;
    /**
     * Six of these fields are bindings of included layouts rather than views; the other seven are
     * plain views.
     */
    public final AreaViewBinding includedSummary;
    public final AppCompatImageView iconImage;
    public final ScrollView scrollView;
    public final RelativeLayout topLayout;
    public final FacilitiesViewBinding facilitiesView;
    public final ConstraintLayout mainLayout;
    public final ProductCardBinding2 productCard;
    public final LinearLayoutCompat itemsLayout;
    public final AppCompatTextView headerText;
    public final PoliciesViewBinding policiesView;
    public final ComposeDetailBinding composeDetail;
    public final VoucherSectionBinding voucherSection;
    public final AppCompatTextView footerText;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register; each of the thirteen arguments after it is stored in the field of the same name.
     */
    protected SolteNoBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount
        , final AreaViewBinding includedSummary
        , final AppCompatImageView iconImage
        , final ScrollView scrollView
        , final RelativeLayout topLayout
        , final FacilitiesViewBinding facilitiesView
        , final ConstraintLayout mainLayout
        , final ProductCardBinding2 productCard
        , final LinearLayoutCompat itemsLayout
        , final AppCompatTextView headerText
        , final PoliciesViewBinding policiesView
        , final ComposeDetailBinding composeDetail
        , final VoucherSectionBinding voucherSection
        , final AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedSummary = includedSummary;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.facilitiesView = facilitiesView;
        this.mainLayout = mainLayout;
        this.productCard = productCard;
        this.itemsLayout = itemsLayout;
        this.headerText = headerText;
        this.policiesView = policiesView;
        this.composeDetail = composeDetail;
        this.voucherSection = voucherSection;
        this.footerText = footerText;
    }
}
