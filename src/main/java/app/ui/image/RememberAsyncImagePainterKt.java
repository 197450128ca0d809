/*
 * Fills in defaulted arguments, obtains an E9.g_2 value from the shared default state, and returns
 * the b_2 that c_2.d builds from them, realigning change flags for the inserted argument.
 */
package app.ui.image;

import Df.l_2;

import G9.b_2;
import G9.c_2;
import G9.g_2;

import L.o_2;

public abstract class RememberAsyncImagePainterKt {
    public static final b_2 rememberAsyncImagePainter(Object model, l_2 stateTransform, l_2 stateCallback, q0.f_2 contentScale, int filterQuality, L.l_2 composer, int changed, int defaults) {
        int filterQualityOrDefault;
        composer.f(-1494234083);
        // Bits 2, 4, 8 and 16 of defaults pick fallbacks for transform, callback, content scale
        // and filter quality; model has none, so defaults = 6 resets only transform and callback.
        l_2 transformOrDefault = (defaults & 2) != 0 ? b_2.H.a() : stateTransform;
        l_2 callbackOrDefault = (defaults & 4) != 0 ? null : stateCallback;
        q0.f_2 contentScaleOrDefault = (defaults & 8) != 0 ? q0.f_2.a.b() : contentScale;
        if ((defaults & 16) != 0) {
            filterQualityOrDefault = f0.g_2.x.b();
        } else {
            filterQualityOrDefault = filterQuality;
        }
        if (o_2.G()) {
            o_2.S(-1494234083, changed, -1, "coil.compose.rememberAsyncImagePainter (SingletonAsyncImagePainter.kt:91)");
        }
        E9.g_2 imageLoader = g_2.c(DefaultImageStateHolder.getDefaultState(), composer, 6);
        // The E9.g_2 value is the second argument to c_2.d, so the groups of changed from
        // stateTransform onward are shifted left by three into the following slots.
        b_2 painter = c_2.d(model, imageLoader, transformOrDefault, callbackOrDefault, contentScaleOrDefault, filterQualityOrDefault, composer, (changed << 3) & 896 | 72 | (changed << 3) & 7168 | (changed << 3) & 57344 | (changed << 3) & 458752, 0);
        if (o_2.G()) {
            o_2.R();
        }
        composer.L();
        return painter;
    }
}
