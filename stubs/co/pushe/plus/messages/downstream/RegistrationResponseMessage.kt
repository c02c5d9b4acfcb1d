// Stands in for the push SDK's co.pushe.plus.messages.downstream.RegistrationResponseMessage: the
// server's answer to a registration.
package co.pushe.plus.messages.downstream

import app.courier.MessageAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RegistrationResponseMessage(val status: Status) {
    enum class Status {
        SUCCESS, FAIL;

        class Adapter {
            @ToJson
            fun toJson(status: Status): String = status.name.lowercase()

            @FromJson
            fun fromJson(json: String): Status = valueOf(json.uppercase())
        }
    }

    class Parser : MessageAdapter<RegistrationResponseMessage>(10, { adapter(RegistrationResponseMessage::class.java) })
}
