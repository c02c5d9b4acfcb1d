// Stands in for the push SDK's co.pushe.plus.fcm.FirebaseNotInitializedException: thrown when a
// token is registered before Firebase has been set up.
package co.pushe.plus.fcm

class FirebaseNotInitializedException(message: String? = null) : Exception(message)
