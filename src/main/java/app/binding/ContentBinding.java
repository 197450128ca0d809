/*
 * Wraps an existing view. bind is the only way to get an instance, and getRoot returns that same
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Plain view binding for the about text included in the about section; only its root is kept.
 */
public final class ContentBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final View rootView;

    private ContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // Fails at once with a NullPointerException naming rootView, instead of keeping a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
