// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): there is no Firebase
// project here, so a fetch succeeds at once with the values a test set through setStandInValues;
// a key with no such value gives the app's default (setDefaultsAsync), else "", false or 0.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    // The fetch interval has no meaning here: every fetch answers at once.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(values) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun getString(key: String): String = synchronized(values) { values[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean =
        getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()
        private val values = HashMap<String, String>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Stand-in hook for tests: replaces every remote value (each kept as its string form). */
        @JvmStatic
        fun setStandInValues(newValues: Map<String, Any>) {
            synchronized(values) {
                values.clear()
                newValues.forEach { (key, value) -> values[key] = value.toString() }
            }
        }
    }
}
