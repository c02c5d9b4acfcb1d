/*
 * Provides string helpers: colon-separated hex from bytes, a URL check against Android's WEB_URL
 * pattern, and English ordinal suffixes.
 */
package app.util

import android.util.Patterns

fun bytesToHexColons(bytes: ByteArray): String {
    val hexChars = "0123456789abcdef".toCharArray()

    val hexBuffer = CharArray(bytes.size * 2)
    for (j in bytes.indices) {
        val v = bytes[j].toInt() and 0xFF
        hexBuffer[j * 2] = hexChars[v.ushr(4)]
        hexBuffer[j * 2 + 1] = hexChars[v.and(0x0F)]
    }

    val hex = String(hexBuffer)

    // A colon goes before every even index except zero, so bytes 0x0A, 0xFF give 0a:ff.
    val result = StringBuilder()
    for (i in 0 until hex.length) {
        if (i % 2 == 0 && i != 0) {
            result.append(":").append(hex[i])
        } else {
            result.append(hex[i])
        }
    }

    return result.toString()
}

fun isValidUrl(url: String?): Boolean {
    return url != null &&
            url.isNotEmpty() &&
            Patterns.WEB_URL.matcher(url).matches()
}

fun withOrdinalSuffix(index: Int): String {
    // 11, 12 and 13 take th. Otherwise the last digit picks the suffix, so 21 gives 21st and 112
    // gives 112th.
    return when (index % 100) {
        11, 12, 13 -> "${index}th"
        else -> "${index}${(arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")[index % 10])}"
    }
}
