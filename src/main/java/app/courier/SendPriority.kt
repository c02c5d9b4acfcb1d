/*
 * Send priorities, each written to JSON as its lowercase name, such as "soon".
 */
package app.courier

import com.squareup.moshi.Json

enum class SendPriority {
    @Json(name = "whenever")
    WHENEVER,

    @Json(name = "buffer")
    BUFFER,

    @Json(name = "late")
    LATE,

    @Json(name = "soon")
    SOON,

    @Json(name = "immediate")
    IMMEDIATE
}
