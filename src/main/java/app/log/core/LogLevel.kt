/*
 * Severity levels from lowest to highest. Logger and LogcatHandler compare levels by this
 * declaration order, and Moshi reads and writes each level by its JSON name.
 */
package app.log.core

import com.squareup.moshi.Json

enum class LogLevel {
    @Json(name = "trace")
    TRACE,

    @Json(name = "debug")
    DEBUG,

    @Json(name = "info")
    INFO,

    @Json(name = "warn")
    WARN,

    @Json(name = "error")
    ERROR,

    @Json(name = "wtf")
    WTF
}
