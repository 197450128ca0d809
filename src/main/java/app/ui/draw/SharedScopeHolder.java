/*
 * Creates one value from a0_2.c() at class load and returns that same instance on every call.
 */
package app.ui.draw;

import Pf.H_2;
import Pf.a0_2;

public abstract class SharedScopeHolder {
    private static final H_2 sharedScope = a0_2.c();

    public static final H_2 getSharedScope() {
        return sharedScope;
    }
}
