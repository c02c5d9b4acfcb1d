/*
 * Builds one message's notification as a chain of timed steps. build runs the content, priority,
 * actions and dismiss-intent steps one after another, plus the ongoing step for permanent
 * messages, each under runStep's timeout. Each step's errors go through BuildErrorMapper. A
 * finalize step then builds the Notification, storing it in finalized, and the result passes
 * through FinalizeResultSelector.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.core.setup.PusheConfig
import app.log.core.GlobalLogger
import app.notification.utils.TextFormatter
import app.util.Duration
import app.util.RequestCodes
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** The steps a notification is built in; each may take as long as its configured timeout. */
enum class NotificationBuildStep {
    @Json(name = "content") CONTENT,
    @Json(name = "priority") PRIORITY,
    @Json(name = "actions") ACTIONS,
    @Json(name = "dismiss_intent") DISMISS_INTENT,
    @Json(name = "ongoing") ONGOING,
    @Json(name = "finalize") FINALIZE
}

/**
 * Builds the notification of one message, step by step: texts and icon, priority, click intents
 * with the buttons, dismiss intent, ongoing for a permanent message, then the notification itself.
 */
class NotificationBuilder(
    val context: Context,
    val message: NotificationMessage,
    val serializer: JsonAdapter<NotificationMessage>,
    private val pusheConfig: PusheConfig
) {
    /** Set by the finalize step. */
    var finalized: Notification? = null

    /**
     * Lets FinalizeResultSelector reach this builder.
     */
    inner class Holder {
        val outer get() = this@NotificationBuilder
    }

    fun build(): Single<Notification> {
        val builder = NotificationCompat.Builder(context)
        val owner = BuildStepOwner(this)
        // The order of this list is the order the steps run in, since concat subscribes to each
        // step only after the one before completes.
        val steps = mutableListOf(
            NotificationBuildStep.CONTENT to ApplyBuilderAction(owner, builder),
            NotificationBuildStep.PRIORITY to ApplyPriorityAction(owner, builder),
            NotificationBuildStep.ACTIONS to ApplyActionsAction(owner, builder),
            NotificationBuildStep.DISMISS_INTENT to DismissIntentAction(owner, builder))
        // Only permanent messages get the ongoing step; all others run four steps before
        // finalizing.
        if (message.permanent) steps += NotificationBuildStep.ONGOING to SetOngoingAction(owner, builder)
        val buildErrors = BuildErrorMapper<Any, Any>(NotificationBuildHolder(this))
        // Each step's value is discarded; only its completion or error matters. On error, the
        // mapper supplies what the step resumes with.
        return Completable.concat(steps.map { (step, action) ->
            runStep(step, Single.fromCallable(action), null).onErrorResumeNext(buildErrors).ignoreElement()
        })
            .andThen(Single.defer {
                // Deferred so the finalize step reaches the builder only after every step above
                // has been applied to it.
                @Suppress("UNCHECKED_CAST")
                FinalizeStep<Any, Any>(this).apply(builder) as Single<Notification>
            })
            .map(FinalizeResultSelector<Notification, Notification>(Holder()))
    }

    /** Runs [source] as [step], failing with a TimeoutException after [timeout], or the step's configured timeout. */
    fun <T : Any> runStep(step: NotificationBuildStep, source: Single<T>, timeout: Duration?): Single<T> {
        // A null timeout falls back to the step's configured limit, so any value the caller passes
        // overrides the configuration.
        val limit = timeout ?: NotificationUtils.notificationBuildStepTimeout(pusheConfig, step)
        // A step still pending when the limit passes fails with TimeoutException. Every failure,
        // timeout or not, is logged with the step and message id before it propagates.
        return source.timeout(limit.toMillis(), TimeUnit.MILLISECONDS)
            .doOnError { GlobalLogger.warn("Notification", "Notification build step failed", it, "Step" to step, "Message Id" to message.messageId) }
    }

    /**
     * The first cause becomes the exception's cause and the rest are added as suppressed. An empty
     * list gives an exception with no cause.
     */
    fun createBuildException(causes: List<Throwable>): Exception =
        Exception("Building notification ${message.messageId} failed", causes.firstOrNull())
            .apply { causes.drop(1).forEach { addSuppressed(it) } }

    /**
     * The small icon is the app's own icon, and auto-cancel removes the notification when it is
     * tapped. Title, text and big text are set only when present, each formatted by TextFormatter.
     */
    fun configureBuilder(builder: NotificationCompat.Builder) {
        builder.setSmallIcon(context.applicationInfo.icon).setAutoCancel(true)
        message.title?.let { builder.setContentTitle(TextFormatter.format(context, it)) }
        message.content?.let { builder.setContentText(TextFormatter.format(context, it)) }
        message.bigContent?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(TextFormatter.format(context, it))) }
    }

    /** A click on the notification or on a button goes to the action service. */
    fun applyActions(builder: NotificationCompat.Builder) {
        // The plain click carries no button id, while each button's intent carries its own id.
        builder.setContentIntent(clickIntent(null))
        // Ids are matched to buttons by index, which assumes getButtonIds returns ids in button
        // order.
        NotificationUtils.getButtonIds(message.buttons).forEachIndexed { index, buttonId ->
            builder.addAction(0, message.buttons[index].text, clickIntent(buttonId))
        }
    }

    /**
     * Each intent gets a request code from RequestCodes.next. FLAG_UPDATE_CURRENT only replaces
     * the extras of an existing PendingIntent with the same request code and intent.
     */
    private fun clickIntent(buttonId: String?): PendingIntent = PendingIntent.getService(
        context,
        RequestCodes.next(),
        Intent(context, NotificationActionService::class.java).apply {
            // The whole message travels as JSON, so the action service receives the full message,
            // not just its id.
            putExtra("notification", serializer.toJson(message))
            putExtra("response_action", "clicked")
            if (buttonId != null) putExtra("button_id", buttonId)
        },
        PendingIntent.FLAG_UPDATE_CURRENT)
}

/** Gives the build steps their notification's builder. */
class BuildStepOwner(val builder: NotificationBuilder)

class NotificationBuildHolder(val owner: NotificationBuilder)

class FinalizeCallable<V>(val owner: FinalizeStep<*, *>, val builder: NotificationCompat.Builder) : Callable<Notification> {
    /**
     * Stores the built notification on the NotificationBuilder reached through the finalize step's
     * owner; this is where finalized gets set.
     */
    override fun call(): Notification = builder.build().also { owner.owner.finalized = it }
}
