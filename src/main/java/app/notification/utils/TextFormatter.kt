package app.notification.utils

import android.content.Context
import android.text.Html

/** A notification's texts may hold HTML tags such as <b> and <i>; they show as styles. */
object TextFormatter {
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun format(context: Context, text: String): CharSequence = Html.fromHtml(text)
}
