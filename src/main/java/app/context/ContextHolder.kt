/*
 * Holds one Android Context and exposes it unchanged through its context property.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
