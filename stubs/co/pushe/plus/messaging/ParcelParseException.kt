// Stands in for the push SDK's co.pushe.plus.messaging.ParcelParseException: a downstream
// message's content could not be read as its type.
package co.pushe.plus.messaging

class ParcelParseException(message: String, cause: Throwable? = null) : Exception(message, cause)
