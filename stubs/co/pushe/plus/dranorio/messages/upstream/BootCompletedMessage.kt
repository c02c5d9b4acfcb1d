// Stands in for the push SDK's co.pushe.plus.dranorio.messages.upstream messages: the device's boot,
// and data a collection gathered, reported to the server.
package co.pushe.plus.dranorio.messages.upstream

import co.pushe.plus.messaging.UpstreamMessage

class BootCompletedMessage : UpstreamMessage(71)

class CollectedDataMessage(val collection: String, val data: Map<String, Any>) : UpstreamMessage(72)
