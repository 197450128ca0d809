/*
 * Static factory that returns a new platform CloseGuard on each call.
 */
package closeguard;

import android.util.CloseGuard;

public abstract class CloseGuards {
    public static CloseGuard create() {
        return new CloseGuard();
    }
}
