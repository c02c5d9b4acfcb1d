package app.messaging.parcel

/** One message of a downstream parcel, still as parsed JSON, before its type's adapter reads it. */
class RawDownstreamMessage(val messageType: Int, val rawData: Any?)
