package app.util

import java.util.Locale

/**
 * Release channels of the SDK.
 */

enum class ReleaseChannel {
    DEVELOPMENT,
    ALPHA,
    BETA,
    STABLE;

    /**
     * Locale.ROOT keeps the lower-cased names, e.g. "beta", the same on every device locale.
     */
    override fun toString() = this.name.lowercase(Locale.ROOT)
}

/**
 * Every caller shares this one default, so changing it moves them all.
 */
fun defaultChannel() = ReleaseChannel.STABLE
