package onboard

import androidx.annotation.DrawableRes

/**
 * One onboarding page; the button text is the primary button's while the page shows.
 */
data class OnboardPage(
    val title: String,
    val description: String,
    val buttonText: String,
    @DrawableRes val image: Int,
    val analyticsName: String = title,
)
