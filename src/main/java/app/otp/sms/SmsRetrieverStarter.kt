/*
 * Asks the Play services SMS Retriever to start listening, doing nothing for a null context; both
 * result listeners are empty, so the outcome is not reported.
 */
package app.otp.sms

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever

class SmsRetrieverStarter {

    fun startSmsRetriever(context: Context?) {
        if (context == null) return
        val client = SmsRetriever.getClient(context)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }
}
