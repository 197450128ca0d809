/*
 * Holds one shared integer constant, which a static initializer sets to 28.
 */
package app.navigation;

public abstract class ScreenConstants {
    public static final int DEFAULT_SIZE;

    static {
        DEFAULT_SIZE = 28;
    }
}
