package app

/**
 * The SDK's main class: CrashDetector takes its package as the SDK's own.
 */
object SdkCore
