package app.core

import app.core.setup.PusheConfig

/**
 * Returns true if user has provided consent for collecting installed app list
 */
fun PusheConfig.isAppListConsentProvided(): Boolean = getBoolean(
    "app_list_collection_consent_provided", false
)


/**
 * Null when the key was never stored, so an unset value can be told apart from an explicit choice.
 */
fun PusheConfig.getUserConsentProvided(): Boolean? = if (has("user_consent_provided")) getBoolean(
  "user_consent_provided", true) else null

/**
 * Stays 750 until a courier's value has been stored.
 */
fun PusheConfig.getUpstreamMaxParcelSize(): Int = getInt(
        "upstream_max_parcel_size", 750)
