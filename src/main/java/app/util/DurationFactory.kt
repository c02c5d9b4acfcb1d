package app.util

import java.util.concurrent.TimeUnit

/**
 * Shorthands for Duration, e.g. hours(1) is Duration(1, TimeUnit.HOURS).
 */
fun days(value: Long) = Duration(value, TimeUnit.DAYS)
fun hours(value: Long) = Duration(value, TimeUnit.HOURS)
fun minutes(value: Long) = Duration(value, TimeUnit.MINUTES)
fun seconds(value: Long) = Duration(value, TimeUnit.SECONDS)
fun millis(value: Long) = Duration(value, TimeUnit.MILLISECONDS)
