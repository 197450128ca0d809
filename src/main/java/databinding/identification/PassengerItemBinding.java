/*
 * Abstract data binding for the passenger list item layout. It keeps an image view, two text views
 * and a frame container, along with three bound variables: a view model, a passenger domain model
 * and an observable selected flag. The static inflate methods inflate LayoutIds.itemPassenger and
 * cast the result to this type. Concrete subclasses implement the three setters, and the getters
 * return whatever those setters stored in the protected fields.
 */
package databinding.identification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.PassengerDomainModel;

import alronex.AlroNexViewModel;
import resources.LayoutIds;

public abstract class PassengerItemBinding extends ViewDataBinding {
    // Field
    @Nullable
    public final AppCompatImageView iconView;
    @Nullable
    public final AppCompatTextView nameText;
    @Nullable
    public final AppCompatTextView detailText;
    @Nullable
    public final FrameLayout container;

    // Get Set Variable
    @Nullable
    protected AlroNexViewModel viewModel;
    @Nullable
    protected PassengerDomainModel passenger;
    @Nullable
    protected ObservableBoolean selected;

    /**
     * Delegates to the four-argument overload with a null binding component and passes
     * _attachToRoot through unchanged.
     */
    public static PassengerItemBinding inflate(@NonNull LayoutInflater _inflater, @NonNull ViewGroup _root, boolean _attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(_inflater, _root, _attachToRoot, null);
    }

    /**
     * Inflates LayoutIds.itemPassenger under _root, and adds the inflated view to _root when
     * _attachToRoot is true. The cast throws ClassCastException if the binding inflated for that
     * layout is not a PassengerItemBinding.
     */
    public static PassengerItemBinding inflate(@NonNull LayoutInflater _inflater, @NonNull ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        return (PassengerItemBinding)inflateInternal(_inflater, LayoutIds.itemPassenger
                , _root, _attachToRoot, _bindingComponent);
    }

    /**
     * _localFieldCount goes unchanged to ViewDataBinding and fixes how many observable slots a
     * subclass may register. The four views arrive already located by the subclass and are stored
     * as given.
     */
    protected PassengerItemBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull androidx.appcompat.widget.AppCompatImageView _iconView, @NonNull androidx.appcompat.widget.AppCompatTextView _nameText, @NonNull androidx.appcompat.widget.AppCompatTextView _detailText, @NonNull android.widget.FrameLayout _container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconView = _iconView;
        this.nameText = _nameText;
        this.detailText = _detailText;
        this.container = _container;
    }

    /**
     * The getters below only return the protected fields, so a setter implementation must assign
     * its field for getViewModel, getPassenger and getSelected to reflect it.
     */
    public abstract void setViewModel(@NonNull AlroNexViewModel viewModel);

    public abstract void setPassenger(@NonNull PassengerDomainModel passenger);

    public abstract void setSelected(@NonNull ObservableBoolean selected);

    /**
     * Returns null until a setter has assigned the field.
     */
    @Nullable
    public AlroNexViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public PassengerDomainModel getPassenger() {
        return passenger;
    }

    @Nullable
    public ObservableBoolean getSelected() {
        return selected;
    }
}
