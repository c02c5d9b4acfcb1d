/*
 * Bundles the token store and the messaging holder that the FCM actions read.
 */
package app.fcm

class FcmDependencies(
        val tokenStore: FcmTokenStore,
        val messaging: FcmMessaging
)
