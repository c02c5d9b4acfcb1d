// Stands in for the push SDK's co.pushe.plus.messages.upstream.TagSubscriptionMessage: the tags the
// device subscribes to, sent to the server.
package co.pushe.plus.messages.upstream

import co.pushe.plus.messaging.UpstreamMessage

class TagSubscriptionMessage(val tags: Map<String, String?>) : UpstreamMessage(12)
