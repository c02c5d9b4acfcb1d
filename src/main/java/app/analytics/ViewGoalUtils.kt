/*
 * Helpers for view goals that read a view's click listener by reflection and turn stat entries
 * into a lookup map, pending goal messages and a match verdict. The value stat_error_view_goal
 * marks entries that the map and the match check skip and that createViewGoals keeps exclusively.
 */
package app.analytics

import android.view.View
import app.analytics.goal.StatEntry
import app.log.core.GlobalLogger
import co.pushe.plus.analytics.goal.GoalMessageFragmentInfo
import co.pushe.plus.analytics.goal.ViewGoal

// Reads the view's click listener from its private listener info through reflection
fun findClickListener(view: View): View.OnClickListener? {
    // Each of the three caught reflection failures is logged and yields null, and a view with no
    // listener info also yields null.
    return try {
        val viewClass = Class.forName("android.view.View")
        val listenerInfoField = viewClass?.getDeclaredField("mListenerInfo")
        val listenerInfoType = Class.forName("android.view.View\$ListenerInfo")

        listenerInfoField?.let {
            // Both fields are private, so access must be enabled before get, or get throws
            // IllegalAccessException.
            it.isAccessible = true
        }
        val listenerInfoFieldObject = listenerInfoField?.get(view)

        val mOnClickListenerField = listenerInfoType?.getDeclaredField("mOnClickListener")

        mOnClickListenerField?.let {
            listenerInfoFieldObject?.let {
                return@findClickListener (mOnClickListenerField.get(listenerInfoFieldObject))
                        as View.OnClickListener?
            }

        }
        null
    } catch (nsfe: NoSuchFieldException) {
        GlobalLogger.error("Reflection", "No Such Field.")
        null
    } catch (iae: IllegalAccessException) {
        GlobalLogger.error("Reflection", "Illegal Access.")
        null
    } catch (cnfe: ClassNotFoundException) {
        GlobalLogger.error("Reflection", "Class Not Found.")
        null
    }
}

internal fun buildStatKeyMap(stats: List<StatEntry>) = stats.mapNotNull {
    if(it.currentValue != "stat_error_view_goal") {
        // The key is viewId_activity_ followed by fragmentId_actualName when a fragment is
        // present. For example, view v1 in MainActivity with no fragment gives "v1_MainActivity_".
        // When keys repeat, toMap keeps the last entry's value.
        val key = "${it.viewId}_${it.activityClassName}_" +
            if(it.fragmentInfo != null) {
                "${it.fragmentInfo!!.fragmentId}_${it.fragmentInfo!!.actualName}"
            } else {
                ""
            }
        key to it.currentValue
    } else {
        null
    }
}.toMap()

internal fun matchesFragmentPath(activeFragmentPath: List<String>, fragmentPath: List<String>?) =
    if(fragmentPath.isNullOrEmpty()) {
        false
    } else {
        // The first entry of fragmentPath is skipped; each element of the reversed active path
        // must equal the next remaining entry, in order.
        var path: List<String>? = fragmentPath.drop(1)
        activeFragmentPath.reversed().all {
            val ret = path?.first() == it
            path = path?.drop(1)
            ret
        }
    }


internal fun createViewGoals(stats: List<StatEntry>) = stats.mapNotNull {flowStat ->
    if(flowStat.currentValue == "stat_error_view_goal") {
        ViewGoal(
            flowStat.viewType,
            flowStat.targetValues,
            flowStat.viewId,
            flowStat.activityClassName,
            flowStat.fragmentInfo?.let {
                GoalMessageFragmentInfo(it.actualName, mutableMapOf(), it.fragmentId)
            }
        )
    } else {
        null
    }
}

internal fun allTargetsMatched(targetStats: List<StatEntry>) =
        targetStats.all { stat ->
            if(stat.currentValue != "stat_error_view_goal" && stat.targetValues.isNotEmpty()) {
                stat.currentValue != null &&
                        stat.targetValues.any{target ->
                            stat.currentValue!!.equals(target.value, target.ignoreCase)
                        }
            } else {
                true
            }
        }
