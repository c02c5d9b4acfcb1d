/*
 * Adapts a Kotlin lambda to a View click listener and ignores the view.
 */
package app.di.modules

import android.view.View

internal class ButtonClickListener(private val buttonOnClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = buttonOnClick()
}
