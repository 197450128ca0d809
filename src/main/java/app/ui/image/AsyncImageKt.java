/*
 * Fills in defaulted arguments, obtains an E9.g_2 value from g_2.c using the shared default state,
 * and forwards everything to a_2.a. The change flags are realigned because that value is inserted
 * as an extra argument.
 */
package app.ui.image;

import Df.l_2;

import G9.a_2;
import G9.b_2;
import G9.g_2;

import L.o_2;

import d0.u0_2;

public abstract class AsyncImageKt {
    public static final void asyncImage(Object model, String description, androidx.compose.ui.e_2 modifier, l_2 stateTransform, l_2 stateCallback, X.b_2 alignment, q0.f_2 contentScale, float alpha, u0_2 colorFilter, int filterQuality, L.l_2 composer, int changed, int defaults) {
        composer.f(-941517612);
        // Each bit of defaults selects the fallback for one parameter; for example defaults = 132
        // (4 | 128) swaps in the default modifier and alpha 1.0, while the rest keep the caller's
        // values.
        androidx.compose.ui.e_2 modifierOrDefault = (defaults & 4) != 0 ? androidx.compose.ui.e_2.a_5 : modifier;
        l_2 transformOrDefault = (defaults & 8) != 0 ? b_2.H.a() : stateTransform;
        l_2 callbackOrDefault = (defaults & 16) != 0 ? null : stateCallback;
        X.b_2 alignmentOrDefault = (defaults & 32) != 0 ? X.b_2.a.b() : alignment;
        q0.f_2 contentScaleOrDefault = (defaults & 64) != 0 ? q0.f_2.a.b() : contentScale;
        float alphaOrDefault = (defaults & 128) != 0 ? 1.0f : alpha;
        u0_2 colorFilterOrDefault = (defaults & 256) != 0 ? null : colorFilter;
        int filterQualityOrDefault = (defaults & 512) != 0 ? f0.g_2.x.b() : filterQuality;
        // o_2.S here and o_2.R below run as a pair, each only when o_2.G() returns true.
        if (o_2.G()) {
            o_2.S(-941517612, changed, -1, "coil.compose.AsyncImage (SingletonAsyncImage.kt:102)");
        }
        E9.g_2 imageLoader = g_2.c(DefaultImageStateHolder.getDefaultState(), composer, 6);
        // The E9.g_2 value becomes the third argument, so the bit groups of changed from the
        // modifier onward are shifted left by three and masked into place. The topmost groups move
        // into the following int through (changed >> 27) & 14. The description's bits (changed &
        // 112) keep their position.
        a_2.a(model, description, imageLoader, modifierOrDefault, transformOrDefault, callbackOrDefault, alignmentOrDefault, contentScaleOrDefault, alphaOrDefault, colorFilterOrDefault, filterQualityOrDefault, composer, changed & 112 | 520 | (changed << 3) & 7168 | (changed << 3) & 57344 | (changed << 3) & 458752 | (changed << 3) & 3670016 | (changed << 3) & 29360128 | (changed << 3) & 234881024 | (changed << 3) & 1879048192, (changed >> 27) & 14, 0);
        if (o_2.G()) {
            o_2.R();
        }
        composer.L();
    }
}
