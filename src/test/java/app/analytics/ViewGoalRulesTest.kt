/*
 * Checks the view-goal helpers on StatEntry lists built by stat(), which defaults to view v1 in
 * activity Main with no fragment.
 */
package app.analytics

import app.analytics.goal.StatEntry
import co.pushe.plus.analytics.goal.ViewGoalTargetValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The view-goal rules of ViewGoalUtils. */
class ViewGoalRulesTest {
    /**
     * Its fragment id f2 and name Home appear in the stat keys and in the goals.
     */
    private val home = GoalFragmentInfo("Home", "a.b", "f2", "Main")
    private fun stat(value: String?, vararg targets: ViewGoalTargetValue, fragment: GoalFragmentInfo? = null, id: String = "v1") =
        StatEntry(id, "Main", fragment, "text", targets.toList(), value)

    @Test
    fun statKeysNameViewActivityAndFragmentAndSkipErrors() {
        // Keys join the view id, the activity and, with a fragment, its id and name: v1_Main_ with
        // no fragment, v1_Main_f2_Home with home. Error stats are left out.
        val map = buildStatKeyMap(listOf(
            stat("a"), stat("b", fragment = home), stat("stat_error_view_goal", id = "v2"), stat("c")))
        // The later stat of one key wins.
        assertEquals(mapOf("v1_Main_" to "c", "v1_Main_f2_Home" to "b"), map)
        // Only the error stat becomes a view goal, its fragment info kept by id and name.
        val goal = createViewGoals(listOf(stat("a"), stat("stat_error_view_goal", fragment = home, id = "v2"))).single()
        assertEquals(listOf("v2", "f2", "Home"), listOf(goal.viewId, goal.fragmentInfo!!.fragmentId, goal.fragmentInfo!!.actualName))
    }

    @Test
    fun fragmentPathMatchesTheActivePathInnermostFirstAfterItsRoot() {
        // The active path's first element is skipped, and the rest, innermost first, must be the
        // goal path reversed. A null or empty active path never matches.
        assertTrue(matchesFragmentPath(listOf("Outer", "Inner"), listOf("root", "Inner", "Outer")))
        assertFalse(matchesFragmentPath(listOf("Outer", "Inner"), listOf("root", "Outer", "Inner")))
        assertFalse(matchesFragmentPath(listOf("Outer"), null))
        assertFalse(matchesFragmentPath(listOf("Outer"), emptyList()))
    }

    @Test
    fun targetsMatchByTheirOwnCaseRule() {
        val on = ViewGoalTargetValue("on", ignoreCase = true)
        val exact = ViewGoalTargetValue("Yes", ignoreCase = false)
        // A stat passes when its value matches any of its targets: "Yes" fails the case-blind on
        // but matches exact, so it passes.
        assertTrue(allTargetsMatched(listOf(stat("ON", on), stat("Yes", on, exact))))
        assertFalse(allTargetsMatched(listOf(stat("yes", exact))))
        // A null value matches no target.
        assertFalse(allTargetsMatched(listOf(stat(null, on))))
        // Errors, stats without targets and an empty list pass.
        assertTrue(allTargetsMatched(listOf(stat("stat_error_view_goal", exact), stat("x"))))
        assertTrue(allTargetsMatched(emptyList()))
    }
}
