/*
 * Exposes the placeholder animation resource id as a constant for other modules.
 */
package app.common.strings;

import app.nordavio.android.R;

public final class AnimIds {
    public static final int placeholderAnimation = R.anim.placeholder_animation;
}
