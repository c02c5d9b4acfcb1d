/*
 * Passes the given NotificationCompat.Builder to the owner builder's configureBuilder when
 * invoked, as one deferred build step.
 */
package app.notification

import androidx.core.app.NotificationCompat

class ApplyBuilderAction(val owner: BuildStepOwner,
                         val builder: NotificationCompat.Builder) : () -> Any {
    override fun invoke() {
        owner.builder.configureBuilder(builder)
    }
}
