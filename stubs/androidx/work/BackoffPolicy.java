// Stands in for AndroidX WorkManager's BackoffPolicy (served only as an AAR): how a failed task's
// retry delay grows.
package androidx.work;

public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
