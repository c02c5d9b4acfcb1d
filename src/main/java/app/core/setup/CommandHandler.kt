package app.core.setup

import co.pushe.plus.fcm.FirebaseNotInitializedException

interface CommandHandler {
    /**
     * Handles a command sent by the server
     *
     * @param commandId Id of the command
     * @param input Source of the values the command takes
     * @return False if this handler does not know the command
     * @throws FirebaseNotInitializedException Thrown when Firebase is not initialized
     */
    @Throws(FirebaseNotInitializedException::class)
    fun handleCommand(commandId: String, input: RemoteValueSource): Boolean
}
