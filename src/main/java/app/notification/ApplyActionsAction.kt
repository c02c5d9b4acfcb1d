/*
 * Runs the owner builder's applyActions on the given NotificationCompat.Builder when invoked, as
 * one deferred build step.
 */
package app.notification

import androidx.core.app.NotificationCompat

class ApplyActionsAction(val owner: BuildStepOwner,
                         val builder: NotificationCompat.Builder) : () -> Any {
    override fun invoke() {
        owner.builder.applyActions(builder)
    }
}
