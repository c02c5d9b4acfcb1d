/*
 * Reports a failed parcel send to the post office and emits an FcmExceptionMessage on the event
 * relay, which ErrorRethrowConsumer turns back into a thrown error.
 */
package app.fcm

import co.pushe.plus.fcm.FcmParcelTooBigException
import com.google.firebase.messaging.SendException

class SendFailureAction(private val dependencies: FcmDependencies,
                        private val parcelId: String,
                        private val cause: Exception)
    : () -> Unit {
    override fun invoke() {
        with(dependencies.messaging) {
            var error : Exception = cause
            // Error code 2 means the message exceeds the FCM size limit
            if (cause is SendException) {
                // Only a size error is wrapped, with the original kept as its cause; any other
                // error passes through unchanged.
                if (cause.errorCode == SendException.ERROR_SIZE)
                    error = FcmParcelTooBigException("FCM message is too big, unable to send", cause)
            }

            postOffice.onParcelFailed(parcelId, "fcm", error)
            messageEvents.accept(FcmExceptionMessage(parcelId, error))
        }
    }
}
