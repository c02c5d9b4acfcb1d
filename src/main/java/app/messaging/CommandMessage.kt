package app.messaging

import app.core.setup.CommandHandler
import app.core.setup.RemoteValueSource
import app.courier.MessageAdapter
import app.log.core.GlobalLogger
import com.squareup.moshi.Json
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList

/** A command from the server: its id, and the input values its handler may ask for by key. */
class CommandMessage(
        @Json(name = "command") val command: String,
        @Json(name = "input") val input: Map<String, Any?> = emptyMap()
) : RemoteValueSource {
    override fun requestString(key: String, deviceKey: String, default: String?): Single<String> =
            Single.fromCallable { input[key]?.toString() ?: default ?: throw NoSuchElementException(key) }

    override fun requestNumber(key: String, deviceKey: String, default: Long?): Single<Long> =
            Single.fromCallable { (input[key] as? Number)?.toLong() ?: default ?: throw NoSuchElementException(key) }

    class Parser : MessageAdapter<CommandMessage>(61, { adapter(CommandMessage::class.java) })
}

/** The command handlers the modules register; a command goes to each until one knows it. */
object Commands {
    val handlers: MutableList<CommandHandler> = CopyOnWriteArrayList()

    fun handle(message: CommandMessage) {
        if (handlers.none { it.handleCommand(message.command, message) }) {
            GlobalLogger.warn("Messaging", "No handler knows the command", "Command" to message.command)
        }
    }
}
