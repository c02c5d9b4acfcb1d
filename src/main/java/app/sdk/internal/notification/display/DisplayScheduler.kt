/*
 * Keeps scheduled messages in a StoredMap keyed by messageId, so adding an id already stored
 * replaces that message and remove deletes by id alone. getScheduledMessages decodes every stored
 * entry again on each call.
 */
package app.sdk.internal.notification.display

import android.content.Context
import app.notification.StoredMap
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.notification.messages.downstream.NotificationMessage

/** The notification messages waiting for their time, kept across restarts and reboots. */
class DisplayScheduler(context: Context, moshi: MoshiWrapper) {
    private val messages = StoredMap(context, "pushe_scheduled_notifications", NotificationMessage.adapter(moshi.moshi()))

    fun add(message: NotificationMessage) = messages.put(message.messageId, message)

    fun remove(message: NotificationMessage) = messages.remove(message.messageId)

    fun getScheduledMessages(): List<NotificationMessage> = messages.values
}
