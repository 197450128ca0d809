/*
 * Plain int constants, so page order lives only in callers picking firstPage through fourthPage.
 */
package images;

import app.nordavio.android.R;

/**
 * The onboarding pages' pictures, in page order.
 */
public final class OnboardImages {
    public static final int firstPage = R.drawable.onboarding_first_page;
    public static final int secondPage = R.drawable.onboarding_second_page;
    public static final int thirdPage = R.drawable.onboarding_third_page;
    public static final int fourthPage = R.drawable.onboarding_fourth_page;
}
