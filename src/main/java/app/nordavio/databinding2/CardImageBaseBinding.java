/*
 * Holds the icon view, the header view and the FareRuleViewModel that card bindings share;
 * subclasses pass the two views into the constructor.
 */
package app.nordavio.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.flight.viewmodel.FareRuleViewModel;

public abstract class CardImageBaseBinding extends ViewDataBinding {

    public final AppCompatImageView cardIcon;
    public final RelativeLayout headerLayout;
    /**
     * Protected so a subclass's setter can store it and its click and binding code can read it.
     */
    protected FareRuleViewModel viewModel;

    protected CardImageBaseBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.cardIcon = appCompatImageView;
        this.headerLayout = relativeLayout;
    }
}
