/*
 * Exposes the attribute arrays of two custom views with their attribute indexes. Each int[] is the
 * set passed to obtainStyledAttributes, and each int beside it is a position in the resulting
 * TypedArray; for example iconAndTitleHint indexes the array read with iconAndTitle.
 */
package common;

import app.nordavio.android.R;

public final class StyleableIds {
    /**
     * Pair only with the iconAndTitle constants below it.
     */
    public static final int[] iconAndTitle = R.styleable.IconAndTitleView;
    public static final int iconAndTitleHint = R.styleable.IconAndTitleView_iconAndTitleHint;
    public static final int iconAndTitleIcon = R.styleable.IconAndTitleView_iconAndTitleIcon;
    public static final int iconAndTitleIconTint = R.styleable.IconAndTitleView_iconAndTitleIconTint;
    public static final int iconAndTitleSubtitle = R.styleable.IconAndTitleView_iconAndTitleSubtitle;
    public static final int iconAndTitleTitle = R.styleable.IconAndTitleView_iconAndTitleTitle;
    /**
     * Pair only with the inputWithLabel constants below it.
     */
    public static final int[] inputWithLabel = R.styleable.DefaultInputWithLabelView;
    public static final int inputWithLabelContent = R.styleable.DefaultInputWithLabelView_inputWithLabelContent;
    public static final int inputWithLabelDigits = R.styleable.DefaultInputWithLabelView_inputWithLabelDigits;
    public static final int inputWithLabelEndIcon = R.styleable.DefaultInputWithLabelView_inputWithLabelEndIcon;
    public static final int inputWithLabelEndIconTint = R.styleable.DefaultInputWithLabelView_inputWithLabelEndIconTint;
    public static final int inputWithLabelInputType = R.styleable.DefaultInputWithLabelView_inputWithLabelInputType;
    public static final int inputWithLabelLabel = R.styleable.DefaultInputWithLabelView_inputWithLabelLabel;
    public static final int inputWithLabelSingleLine = R.styleable.DefaultInputWithLabelView_inputWithLabelSingleLine;
}
