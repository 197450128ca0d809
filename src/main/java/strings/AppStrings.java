/*
 * Re-exports string resource ids as int constants, each read from its generated R.string field, so
 * code in this package can refer to them through this class. Renaming or removing one of these
 * resources breaks compilation here.
 */
package strings;

import app.nordavio.android.R;

public final class AppStrings {
    public static final int ABOUT_NORDAVIO = R.string.ABOUT_NORDAVIO;
    public static final int FAQ = R.string.FAQ;
    public static final int PRIVACY_POLICY = R.string.PRIVACY_POLICY;
    public static final int TERMS_AND_CONDITIONS = R.string.TERMS_AND_CONDITIONS;
    public static final int bookingIdLabel = R.string.bookingIdLabel;
    public static final int detailsTitle = R.string.detailsTitle;
    public static final int downloadError = R.string.downloadError;
    /**
     * Each currency has three entries (currency, flag and title strings): IQD here and USD further
     * down.
     */
    public static final int iqdCurrency = R.string.iqdCurrency;
    public static final int iqdFlag = R.string.iqdFlag;
    public static final int iqdTitle = R.string.iqdTitle;
    /**
     * Singular and plural forms of nights and rooms are separate string ids, not one plurals
     * resource.
     */
    public static final int nightSingular = R.string.nightSingular;
    public static final int nightsPlural = R.string.nightsPlural;
    /**
     * Four onboarding steps, each with button, description and title strings, listed
     * alphabetically rather than in step order.
     */
    public static final int onboardingFirstButton = R.string.onboardingFirstButton;
    public static final int onboardingFirstDescription = R.string.onboardingFirstDescription;
    public static final int onboardingFirstTitle = R.string.onboardingFirstTitle;
    public static final int onboardingFourthButton = R.string.onboardingFourthButton;
    public static final int onboardingFourthDescription = R.string.onboardingFourthDescription;
    public static final int onboardingFourthTitle = R.string.onboardingFourthTitle;
    public static final int onboardingSecondButton = R.string.onboardingSecondButton;
    public static final int onboardingSecondDescription = R.string.onboardingSecondDescription;
    public static final int onboardingSecondTitle = R.string.onboardingSecondTitle;
    public static final int onboardingThirdButton = R.string.onboardingThirdButton;
    public static final int onboardingThirdDescription = R.string.onboardingThirdDescription;
    public static final int onboardingThirdTitle = R.string.onboardingThirdTitle;
    /**
     * Four order timeout strings: body, memo, positive and title.
     */
    public static final int orderTimeoutBody = R.string.orderTimeoutBody;
    public static final int orderTimeoutMemo = R.string.orderTimeoutMemo;
    public static final int orderTimeoutPositive = R.string.orderTimeoutPositive;
    public static final int orderTimeoutTitle = R.string.orderTimeoutTitle;
    public static final int pastHeader = R.string.pastHeader;
    public static final int roomSingular = R.string.roomSingular;
    public static final int roomsPlural = R.string.roomsPlural;
    /**
     * Search progress texts: start, mid, done and two step strings.
     */
    public static final int searchProgressDone = R.string.searchProgressDone;
    public static final int searchProgressMid = R.string.searchProgressMid;
    public static final int searchProgressStart = R.string.searchProgressStart;
    public static final int searchProgressStepOne = R.string.searchProgressStepOne;
    public static final int searchProgressStepTwo = R.string.searchProgressStepTwo;
    /**
     * Two traveler validation errors, one for a limit and one for a ratio.
     */
    public static final int travelersLimitError = R.string.travelersLimitError;
    public static final int travelersRatioError = R.string.travelersRatioError;
    public static final int upcomingHeader = R.string.upcomingHeader;
    public static final int usdCurrency = R.string.usdCurrency;
    public static final int usdFlag = R.string.usdFlag;
    public static final int usdTitle = R.string.usdTitle;
}
