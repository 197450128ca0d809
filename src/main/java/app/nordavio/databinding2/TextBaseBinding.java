package app.nordavio.databinding2;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import flight.R;

/**
 * Base for R.layout.item_popup_text. The bound string is held in text.
 */
public abstract class TextBaseBinding extends ViewDataBinding {

    protected String text;

    protected TextBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static TextBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static TextBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is passed through as the binding component. The cast holds only if R.layout.item_popup_text
        // yields a TextBaseBinding.
        return (TextBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_popup_text, viewGroup, z, obj);
    }

    /**
     * Implemented by the concrete binding, which stores the value in text.
     */
    public abstract void setText(String str);

    @Nullable
    public String getText() {
        return text;
    }
}
