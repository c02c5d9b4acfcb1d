/*
 * Identifies a fragment by its name, its id and its host activity.
 */
package app.analytics

data class GoalFragmentInfo(
        val actualName: String,
        val obfuscatedName: String?,
        val fragmentId: String,
        val activityName: String
) {
    // obfuscatedName is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoalFragmentInfo

        if (actualName != other.actualName) return false
        if (fragmentId != other.fragmentId) return false
        if (activityName != other.activityName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actualName.hashCode()
        result = 31 * result + fragmentId.hashCode()
        result = 31 * result + activityName.hashCode()
        return result
    }
}
