/*
 * Declares what a notification click runs and the inputs it gets. ActionCallable wraps one action
 * with its ActionContext so it can run as a Callable, and call returns once execute does.
 */
package app.sdk.internal.notification.action

import android.content.Context
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.Callable

/** What a click on a notification does. */
interface Action {
    fun execute(actionContext: ActionContext)
}

class ActionContext(val context: Context, val notification: NotificationMessage)

class ActionCallable<V>(private val action: Action, private val actionContext: ActionContext) : Callable<Unit> {
    override fun call() = action.execute(actionContext)
}
