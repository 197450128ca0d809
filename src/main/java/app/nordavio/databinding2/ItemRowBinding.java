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

/**
 * View binding for item_row. All five child views are required.
 */
public final class ItemRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView imgFlag;

    public final AppCompatImageView ivBadge;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSubtitle;

    public final AppCompatTextView tvValue;

    private ItemRowBinding(
            ConstraintLayout rootView,
            AppCompatImageView imgFlag,
            AppCompatImageView ivBadge,
            AppCompatTextView tvTitle,
            AppCompatTextView tvSubtitle,
            AppCompatTextView tvValue
    ) {
        this.rootView = rootView;
        this.imgFlag = imgFlag;
        this.ivBadge = ivBadge;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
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
        // Inflating with the parent but not attached gives the root the parent's layout params.
        // Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in the order flag, badge, title, subtitle, value. At the first one
     * missing, control leaves the labeled block with id set to that child. The exception then
     * names exactly that view, and views after it are not checked.
     */
    public static ItemRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.imgFlag;
            AppCompatImageView imgFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFlag != null) {
                id = R.id.ivBadge;
                AppCompatImageView ivBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBadge != null) {
                    // Field names and IDs differ here: tvTitle is bound from titleText, tvSubtitle
                    // from subtitleText and tvValue from valueText.
                    id = R.id.titleText;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.subtitleText;
                        AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSubtitle != null) {
                            id = R.id.valueText;
                            AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvValue != null) {
                                // The root must be a ConstraintLayout or this cast throws.
                                return new ItemRowBinding(
                                        (ConstraintLayout) rootView,
                                        imgFlag,
                                        ivBadge,
                                        tvTitle,
                                        tvSubtitle,
                                        tvValue
                                );
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
            }
            // Reached only when imgFlag is null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
