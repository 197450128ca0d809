/*
 * Base data binding class for a layout with an action button, an icon, a list and three text
 * views. Each view is a final public field, and the ChooseOtpMethodViewModel variable is a
 * nullable protected field. The constructor passes the binding component, the root view and the
 * observed-field count to ViewDataBinding, then stores the views in the order given.
 * CardItemBindingImpl supplies those views from its mapped array and sets viewModel.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import y8.ChooseOtpMethodViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @Nullable
    protected ChooseOtpMethodViewModel viewModel;
    @NonNull
    public final DefaultAppButton actionButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView detailText;

    /**
     * The six view arguments are stored as given; a subclass must pass them in this exact order,
     * because same-typed text views are told apart only by position.
     */
    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , DefaultAppButton actionButton, AppCompatImageView icon
                                  , RecyclerView list, AppCompatTextView titleText
                                  , AppCompatTextView subtitleText, AppCompatTextView detailText
                                 )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

}
