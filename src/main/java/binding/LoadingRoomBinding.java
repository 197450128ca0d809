/*
 * Declares the abstract binding for a loading layout of nine row views, a root ConstraintLayout
 * and a LinearLayoutCompat container; it has no bound values, and all references are set once by
 * the constructor.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingRoomBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final View eighthRow;
    public final View fifthRow;
    public final View firstRow;
    public final View fourthRow;
    public final View ninthRow;
    public final ConstraintLayout rootLayout;
    public final View secondRow;
    public final View seventhRow;
    public final View sixthRow;
    public final View thirdRow;

    /**
     * Takes the rows first to ninth, then rootLayout, then container; a subclass must pass its
     * views in this order, which differs from the field declarations.
     */
    protected LoadingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstRow, View secondRow, View thirdRow, View fourthRow, View fifthRow, View sixthRow, View seventhRow, View eighthRow, View ninthRow, ConstraintLayout rootLayout, LinearLayoutCompat container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.rootLayout = rootLayout;
        this.container = container;
    }
}
