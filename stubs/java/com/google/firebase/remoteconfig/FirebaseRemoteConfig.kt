// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): there is no Firebase
// project here, so fetchAndActivate() fetches the published values from the local stand-in server
// (GET remoteConfig, the data file remote_config.json) at the app's base URL (ApiClient.baseUrl:
// the system property server_base_url, else the string resource). A key that no fetch brought
// gives the app's default (setDefaultsAsync), else "", false or 0. Values a test set through
// setStandInValues come before both.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import com.veldavia.mateai.net.ApiClient
import java.net.URL

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val fetched = HashMap<String, String>()

    // The fetch interval has no meaning here: every fetch goes to the server.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(values) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    /** Fetches the published values and makes them active; on failure the task fails and the values stay. */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        Thread {
            try {
                val entries = JsonParser.parseString(URL(ApiClient.baseUrl + "remoteConfig").readText()).asJsonObject
                synchronized(values) {
                    fetched.clear()
                    // A JSON value (such as TaskConfig) is kept as its JSON text, as the console publishes it.
                    entries.entrySet().forEach { (key, value) -> fetched[key] = if (value.isJsonPrimitive) value.asString else value.toString() }
                }
                // Always true here, even when nothing changed; Firebase gives false when the
                // fetched values were already active.
                source.setResult(true)
            } catch (e: Exception) {
                source.setException(e)
            }
        }.start()
        return source.task
    }

    fun getString(key: String): String = synchronized(values) { values[key] ?: fetched[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean =
        getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()
        private val values = HashMap<String, String>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Stand-in hook for tests: replaces every value a test set (each kept as its string form). */
        @JvmStatic
        fun setStandInValues(newValues: Map<String, Any>) {
            synchronized(values) {
                values.clear()
                newValues.forEach { (key, value) -> values[key] = value.toString() }
            }
        }
    }
}
