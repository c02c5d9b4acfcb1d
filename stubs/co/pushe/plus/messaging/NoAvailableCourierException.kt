// Stands in for the push SDK's co.pushe.plus.messaging.NoAvailableCourierException: no courier
// can carry messages, so registration can't go on.
package co.pushe.plus.messaging

class NoAvailableCourierException : Exception("No courier is available")
