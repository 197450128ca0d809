/*
 * Holds four final int constants rising from 0 to 121 and three final fields copied from BR, with
 * BR._all stored as all.
 */
package app.ui.nav;

import app.nordavio.android.BR;

public abstract class Offsets {
    public static final int offsetZero = 0;
    public static final int offsetSecond = 39;
    public static final int offsetThird = 76;
    public static final int offsetFourth = 121;

    public static final int all = BR._all;
    public static final int inputValid = BR.inputValid;
    public static final int viewModel = BR.viewModel;
}
