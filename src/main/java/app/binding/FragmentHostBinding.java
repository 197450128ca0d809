/*
 * Abstract base for bindings whose layout holds a fragment container and a title view; it keeps
 * those two views and a HotelSearchViewModel that subclasses such as CardImageBinding set and
 * read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.hotel_search.HotelSearchViewModel;

public abstract class FragmentHostBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Written by the subclass's setViewModel and read by its click handler at click time.
     */
    @Nullable
    protected HotelSearchViewModel viewModel;

    protected FragmentHostBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                  int _localFieldCount, @NonNull FragmentContainerView fragmentContainer,
                                  @NonNull AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
    }

}
