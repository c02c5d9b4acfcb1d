package app.util

/**
 * Every caller shares this one default, so changing it moves them all.
 */
fun defaultChannel() = ReleaseChannel.STABLE
