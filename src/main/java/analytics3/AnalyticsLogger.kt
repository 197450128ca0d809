/*
 * Sends login, sign-up, user-id and item-list events to Firebase Analytics through static calls on
 * a companion object, so callers need no instance.
 */
package analytics3

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import app.domain.model.UserInformationDomainModel

abstract class AnalyticsLogger {

    companion object AnalyticsEvents {

        /**
         * The Firebase instance is created on first use, so loading this class alone does not
         * touch Firebase.
         */
        private val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

        fun logLogin(method: String) {
            analytics.logEvent("login", bundleOf("method" to method))
        }

        fun logSignUp(method: String) {
            analytics.logEvent("sign_up", bundleOf("method" to method))
        }

        fun setUser(user: UserInformationDomainModel) {
            analytics.setUserId(user.userId)
        }

        fun clearUserId() {
            analytics.setUserId(null)
        }

        fun logViewItemList() {
            analytics.logEvent("view_item_list", null)
        }

    }
}
