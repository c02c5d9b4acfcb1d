// Stands in for the push SDK's co.pushe.plus.utils.PusheUnhandledException: wraps an error that
// escaped the SDK's own code, so it can be logged apart from the app's.
package co.pushe.plus.utils

class PusheUnhandledException(cause: Throwable) : Exception(cause.message, cause)
