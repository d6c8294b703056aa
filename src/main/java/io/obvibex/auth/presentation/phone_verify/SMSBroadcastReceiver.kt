/*
 * Receives SMS Retriever broadcasts and forwards the result to a Listener: the message text on
 * SUCCESS, or a timeout notice on TIMEOUT. Any other status or broadcast action is ignored.
 */
package io.obvibex.auth.presentation.phone_verify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {
    /**
     * Must be set before a broadcast arrives, because while it is null the results are dropped.
     */
    var listener: Listener? = null

    interface Listener {
        fun onRetrievedMessageSuccess(smsCode: String)
        fun onRetrievedMessageTimeOut()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status =
                extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // A missing message is passed on as an empty string.
                    listener?.onRetrievedMessageSuccess(message.orEmpty())
                }

                CommonStatusCodes.TIMEOUT -> {
                    listener?.onRetrievedMessageTimeOut()
                }
            }
        }
    }
}
