/*
 * Creates one state object via g_2.b at class load; both image helpers pass this same instance to
 * g_2.c.
 */
package app.ui.image;

import G9.g_2;

import L.B0_2;

public abstract class DefaultImageStateHolder {
    private static final B0_2 defaultState = g_2.b(null, 1, null);

    public static final B0_2 getDefaultState() {
        return defaultState;
    }
}
