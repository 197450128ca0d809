/*
 * Declares the abstract data binding for the passenger_item_signup layout, whose only exposed view
 * is a ComposeView. Callers use inflate, which forwards to inflateInternal with a null binding
 * component. The library's inflateInternal builds the concrete binding for that layout, and the
 * result is cast to this type, so the layout must map to a PassengerComposeBinding subclass.
 */
package databinding.identification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import identification.Layouts;

public abstract class PassengerComposeBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    /**
     * Stores the composeView passed in by the concrete subclass once the base class is set up; the
     * field is final, so the view is fixed for the binding's life.
     */
    protected PassengerComposeBinding(Object _bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(_bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    public static PassengerComposeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup container, boolean
                                                          attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, container, attachToRoot,
                null);
    }

    public static PassengerComposeBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup container,
                                                          boolean attachToRoot,
                                                          @Nullable Object component) {
        return (PassengerComposeBinding) ViewDataBinding
                .inflateInternal(inflater, Layouts.passenger_item_signup, container, attachToRoot, component);
    }
}
