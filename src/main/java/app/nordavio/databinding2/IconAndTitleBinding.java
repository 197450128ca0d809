/*
 * Gives typed access to the five child views of a layout whose root is a LinearLayout: an icon, a
 * content group and three text views. inflate builds the layout without attaching it, appends it
 * to the parent itself when asked, then passes the root to bind. bind looks each child up by id in
 * a fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find. The binding holds only these final references and no other state.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.nordavio.android.R;

/**
 * Plain view binding for IconAndTitleView: an icon beside a title, a subtitle and a hint.
 */
public final class IconAndTitleBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final LinearLayout vgContent;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView tvHint;

    private IconAndTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout vgContent, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView tvHint) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.vgContent = vgContent;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tvHint = tvHint;
    }

    @NonNull
    public static IconAndTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the call returns the layout's own root rather than
        // the parent. Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_icon_and_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconAndTitleBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.vgContent;
            LinearLayout vgContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }
            id = R.id.titleView;
            AppCompatTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            AppCompatTextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.tvHint;
            AppCompatTextView tvHint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a root of any other type throws ClassCastException
            // here.
            return new IconAndTitleBinding((LinearLayout) rootView, ivIcon, vgContent, titleView, subtitleView, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
