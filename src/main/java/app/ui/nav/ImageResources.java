package app.ui.nav;

/**
 * Mutable statics, not constants, so each use reads the current value.
 */
public abstract class ImageResources {
    public static int imageRes01 = 2131230997;
    public static int imageRes02 = 2131231441;
}
