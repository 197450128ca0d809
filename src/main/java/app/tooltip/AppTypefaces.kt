/*
 * Loads the app font resource that matches a FontWeight through ResourcesCompat.getFont and
 * returns its nullable Typeface unchanged.
 */
package app.tooltip

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.common.strings.R

abstract class AppTypefaces {

    companion object {
        /**
         * The when has no else branch, so each FontWeight value needs its own case here.
         */
        fun getTypeface(context: Context, type: FontWeight): Typeface? =
            when (type) {
                FontWeight.REGULAR -> ResourcesCompat.getFont(context, R.font.regular)


                FontWeight.BOLD -> ResourcesCompat.getFont(context, R.font.bold)


                FontWeight.MEDIUM -> ResourcesCompat.getFont(context, R.font.medium)


                FontWeight.HEAVY -> ResourcesCompat.getFont(context, R.font.heavy)



            }

    }

}
