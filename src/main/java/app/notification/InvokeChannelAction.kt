/*
 * When invoked, runs the action held by the given ChannelInitializer.
 */
package app.notification

class InvokeChannelAction(val owner: ChannelInitializer) : () -> Any {
    override fun invoke() {
        owner.action.invoke()
    }
}
