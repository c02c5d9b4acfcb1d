/*
 * Reads the device maker, model and Android release from the Build constants. Reads the screen
 * width and height in pixels from the context's display metrics.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics

class DeviceInfo(private val context: Context) {

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getAndroidVersion(): String = Build.VERSION.RELEASE

    fun getScreenSize(): Point {
        val size = Point()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        size.set(displayMetrics.widthPixels, displayMetrics.heightPixels)
        return size
    }
}
