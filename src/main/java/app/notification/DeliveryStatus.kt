/*
 * Enumerates delivery outcomes, each with a fixed integer statusCode that runs from 1 to 10 in
 * declaration order.
 */
package app.notification

/**
 * Possible notification delivery statuses.
 */
enum class DeliveryStatus(val statusCode: Int) {

    PUBLISHED(1),

    FAILED(2),

    APP_DISABLED(3),

    SYSTEM_DISABLED(4),

    PUSHE_DISABLED(5),

    PARSE_FAILED(6),

    NOT_PUBLISHED_OTK(7),

    NOT_PUBLISHED_UPDATE(8),

    EXPIRED(9),

    FOREGROUND_IGNORED(10)
}
