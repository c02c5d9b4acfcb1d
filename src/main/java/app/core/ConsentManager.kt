/*
 * Holds user consent and app-list consent in replaying relays and writes each change to the
 * config, under the keys the config getters read. Setters update the relay first and then persist
 * the value.
 */
package app.core

import app.core.setup.PusheConfig
import app.threading.cpuThread
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable

class ConsentManager(private val config: PusheConfig) {

    /**
     * The starting value is false only when false is stored; a missing key (null) or a stored true
     * both start as true.
     */
    private val consentProvideRelay: BehaviorRelay<Boolean> = BehaviorRelay
            .createDefault(config.getUserConsentProvided() != false)
    private val appListConsentRelay = BehaviorRelay
            .createDefault(config.isAppListConsentProvided())

    val onUserConsent: Observable<Boolean>
        get() = consentProvideRelay
                .observeOn(cpuThread())
        .distinctUntilChanged()

    fun setAppListConsentProvided(agreed: Boolean) {
        appListConsentRelay.accept(agreed)
        config.put("app_list_collection_consent_provided", agreed)
    }

    fun setUserConsentProvided(agreed: Boolean) {
        consentProvideRelay.accept(agreed)
        config.put("user_consent_provided", agreed)
    }

    fun waitForUserConsent(): Completable {
        // Completes on the first true value. The relay replays its latest value, so this completes
        // at once when consent is already true and waits while it stays false.
        return onUserConsent
                .filter { it: Boolean -> it }
                .take(1)
                .ignoreElements()
    }
}
