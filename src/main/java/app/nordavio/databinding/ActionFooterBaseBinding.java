/*
 * Holds the three views of an action footer layout, a title text, a button and an icon image, as
 * public final fields that are set once, when a concrete binding passes them to this protected
 * constructor.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

public abstract class ActionFooterBaseBinding extends ViewDataBinding {

    public final DefaultAppButton actionButton;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    protected ActionFooterBaseBinding(Object obj, View root, int localFieldCount, AppCompatTextView titleText, DefaultAppButton actionButton, AppCompatImageView iconImage) {
        super(obj, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
    }
}
