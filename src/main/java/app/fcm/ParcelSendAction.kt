/*
 * Reports the parcel to the post office as sent over "fcm", then emits an IdMessage for it on the
 * event relay.
 */
package app.fcm

class ParcelSendAction(private val dependencies: FcmDependencies,
                       private val parcelId: String) : () -> Unit {
    override fun invoke() {
        with(dependencies.messaging) {
            postOffice.onParcelSent(parcelId, "fcm")
            messageEvents.accept(IdMessage(parcelId))
        }
    }
}
