/*
 * When invoked, marks the notification being built as ongoing, whatever the message says.
 */
package app.notification

import androidx.core.app.NotificationCompat

class SetOngoingAction(val owner: BuildStepOwner,
                       val builder: NotificationCompat.Builder) : () -> Any {
    override fun invoke() {
        builder.setOngoing(true)
    }
}
