/*
 * Receives the SMS Retriever broadcast and, on a successful status, passes the first run of digits
 * in the message to the listener; other actions and statuses are ignored.
 */
package app.otp.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsOtpReceiver(
    private val otpReceiveListener: OtpListener
) : BroadcastReceiver() {

    interface OtpListener {
        fun onOtpReceived(otp: String)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent!!.extras!!
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // Takes only the first digit run, so "Code 4821, ref 77" gives "4821"; a
                    // message with no digits yields an empty string and no callback.
                    val matcher = Pattern.compile("(\\d+)").matcher(message)
                    try {
                        val otp = if (matcher.find()) matcher.group(0) else ""
                        if (!otp.isNullOrBlank()) otpReceiveListener.onOtpReceived(otp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
