/*
 * Copies the priority of the owner builder's message onto the given NotificationCompat.Builder
 * when invoked, as one build step.
 */
package app.notification

import androidx.core.app.NotificationCompat

class ApplyPriorityAction(val owner: BuildStepOwner,
                          val builder: NotificationCompat.Builder) : () -> Any {
    override fun invoke() {
        builder.setPriority(owner.builder.message.priority)
    }
}
