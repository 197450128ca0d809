/*
 * View binding for the item row layout, whose ConstraintLayout root holds two image views and
 * three text views. bind looks up the five children by ID in a fixed order (icon, badge,
 * titleText, subtitleText, valueText) and builds the binding only when all of them are found. The
 * first child that is missing stops the lookup, and its ID is named in the NullPointerException.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import flight.R;

public final class ItemRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView icon;

    public final AppCompatImageView badge;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSubtitle;

    public final AppCompatTextView countText;

    private ItemRowBinding(
            ConstraintLayout rootView,
            AppCompatImageView icon,
            AppCompatImageView badge,
            AppCompatTextView tvTitle,
            AppCompatTextView tvSubtitle,
            AppCompatTextView countText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemRowBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching and added afterwards, so root is the row itself; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup, so at the throw it names the first missing view;
            // for example, with icon found and badge absent it holds R.id.badge.
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.badge;
                AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (badge != null) {
                    // Field names and IDs differ here: tvTitle is bound from titleText, tvSubtitle
                    // from subtitleText and countText from valueText.
                    id = R.id.titleText;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.subtitleText;
                        AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSubtitle != null) {
                            id = R.id.valueText;
                            AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (countText != null) {
                                // Reached only when all five lookups succeed; the cast of rootView
                                // to ConstraintLayout throws ClassCastException for any other root
                                // type.
                                return new ItemRowBinding(
                                        (ConstraintLayout) rootView,
                                        icon,
                                        badge,
                                        tvTitle,
                                        tvSubtitle,
                                        countText
                                );
                            }
                            // valueText was not found, and id still holds its ID.
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
            }
            // Reached only when icon is null.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
