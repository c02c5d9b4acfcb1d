// Stands in for the push SDK's co.pushe.plus.BackoffPolicyAdapter: writes a task's retry backoff
// policy (androidx.work.BackoffPolicy) in JSON by its lowercase name.
package co.pushe.plus

import androidx.work.BackoffPolicy
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BackoffPolicyAdapter {
    @ToJson
    fun toJson(policy: BackoffPolicy): String = policy.name.lowercase()

    @FromJson
    fun fromJson(json: String): BackoffPolicy = BackoffPolicy.valueOf(json.uppercase())
}
