/*
 * AM and PM, each with the string resource used to show it.
 */
package model

import androidx.annotation.StringRes
import common.R

enum class Meridiem(@StringRes val stringRes: Int) {
    AM(R.string.meridiem_am),
    PM(R.string.meridiem_pm)
}
