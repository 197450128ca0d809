package app.ui.nav;

public abstract class Offsets {
    /**
     * Compile-time constants, inlined into callers, so changing one needs those callers
     * recompiled. The gaps of 39, 37 and 45 are uneven.
     */
    public static final int offsetZero = 0;
    public static final int offsetSecond = 39;
    public static final int offsetThird = 76;
    public static final int offsetFourth = 121;
}
