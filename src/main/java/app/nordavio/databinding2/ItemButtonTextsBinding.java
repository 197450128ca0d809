/*
 * View binding for the button-with-texts item layout. inflate builds the view tree, and bind looks
 * up the action button, icon, title and subtitle by id, throwing as soon as one is absent. Unlike
 * the data-binding classes it keeps no state beyond the found views and never rebinds, so callers
 * set content on the public fields directly.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonTextsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final DefaultAppButton actionButton;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    private ItemButtonTextsBinding(RelativeLayout rootView,
            DefaultAppButton actionButton, AppCompatImageView iconView,
            AppCompatTextView titleView, AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemButtonTextsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false lets the parent supply the root's layout
        // parameters while leaving the add to the next step. The parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.buttonTextsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and id always holds the view being searched, so the labelled
     * block's break lands on the exception with the first missing view's id. Example: if the icon
     * is absent, the break happens with id set to ViewIds.buttonTextsIconView, and the title and
     * subtitle are never searched. The root must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    public static ItemButtonTextsBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.actionButton;
            DefaultAppButton actionButton = (DefaultAppButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.buttonTextsIconView;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ViewIds.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.subtitleView;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            return new ItemButtonTextsBinding((RelativeLayout) rootView, actionButton, iconView,
                    titleView, subtitleView);
        }
        // getResourceName turns the numeric id into its resource name for a readable error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
