package app.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/** Reaches Firebase Messaging for the app. */
class FcmServiceManager(private val context: Context) {
    fun getFirebaseMessaging(): FirebaseMessaging? = FirebaseMessaging.getInstance(context)
}
