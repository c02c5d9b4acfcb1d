// Stands in for the push SDK's co.pushe.plus.PusheLifecycle: remembers how far the SDK has come
// (started, registered) and is the start's init listener.
package co.pushe.plus

import app.di.storage.InitListener

class PusheLifecycle : InitListener {
    @Volatile
    var isInitComplete = false
        private set

    @Volatile
    var isRegistered = false
        private set

    override fun onInitComplete() {
        isInitComplete = true
    }

    fun onRegistered() {
        isRegistered = true
    }
}
