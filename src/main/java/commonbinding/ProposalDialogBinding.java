/*
 * Finds the three child views of an inflated proposal dialog by id and keeps them in final fields,
 * failing at once when any is absent. Both inflate overloads inflate the layout, optionally add it
 * to a parent and always pass through bind, so every instance has passed bind's checks.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.nordavio.android.R;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Plain view binding for proposal_dialog: a title, a description and one button.
 */
public final class ProposalDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final DefaultAppButton button;

    /**
     * The view that bind was given, cast to LinearLayout; returned by getRoot.
     */
    private final LinearLayout root;

    private ProposalDialogBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView description, @NonNull DefaultAppButton button) {
        this.root = root;
        this.title = title;
        this.description = description;
        this.button = button;
    }

    /**
     * Looks the views up in the order title, description, button and stops at the first one
     * missing, so only that id is reported even if later views are missing too.
     */
    public static ProposalDialogBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // id always holds the id being looked up, so after a break it names the missing view,
            // for example R.id.description when the title was found but the description was not.
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.button;
            DefaultAppButton button = ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ProposalDialogBinding((LinearLayout) root, title, description, button);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProposalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProposalDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, so the parent only supplies layout params;
        // attaching, when asked for, is a separate addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.proposal_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
