/*
 * Wraps one private preferences file for the login module. Typed getters and setters write
 * synchronously, and properties built on them hold the first-launch flag, the stored token, a
 * per-install id, the base address and the restore-company flag. The stored token feeds
 * tokenContent, which base64-decodes the payload segment and reads username and exp from its JSON;
 * currentUserName reads from that. installUuid creates and saves an id on its first access, so
 * later calls return the same value until the key is removed or the file is wiped.
 */
package com.melletra.mobile.login.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.melletra.mobile.login.data.TokenContent

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * This is a class for provide shared preferences interface support.
 * It provides access to shared preferences value making some kind of wrapper.
 *
 */
class SharedPreferencesHelper(appContext: Context) {

    /**
     * Every member reads and writes this single file, so wipePreferences also drops the token and
     * the install id.
     */
    private val prefs: SharedPreferences = appContext
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getString(key: String?, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun putString(key: String?, value: String?) {
        val editor = prefs.edit()
        editor.putString(key, value)
        // commit writes on the calling thread before it returns, and its boolean result is ignored
        // here.
        editor.commit()
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun putInt(key: String?, defaultValue: Int) {
        val editor = prefs.edit()
        editor.putInt(key, defaultValue)
        editor.commit()
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String?, value: Boolean?) {
        val editor = prefs.edit()
        editor.putBoolean(key, value!!)
        editor.commit()
    }

    fun remove(key: String?) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.commit()
    }

    fun wipePreferences() {
        prefs.edit().clear().commit()
    }

    /**
     * Reads as true until something writes the flag.
     */
    var isFirstLaunch: Boolean
        get() = prefs.getBoolean(FIRST_LAUNCH, true)
        set(isFirstLaunch) = putBoolean(FIRST_LAUNCH, isFirstLaunch)

    fun removeToken() = remove(USER_TOKEN)

    var token: String?
        get() = prefs.getString(USER_TOKEN, null)
        set(value) {
            putString(USER_TOKEN, value)
        }

    var uuid: String?
        get() = prefs.getString(UUID, null)
        set(uuid) {
            putString(UUID, uuid)
        }

    val tokenContent: TokenContent?
        get() {
            val token = token ?: return null
            // A JWT has three dot-separated parts, and index 1 is the payload; a token with no dot
            // yields one element, so content[1] throws and the getter returns null.
            val content = token.split(".").toTypedArray()

            return try {
                // Mapping '-' to '+' and '_' to '/' turns the base64url alphabet into the standard
                // one that Base64.DEFAULT expects.
                val jsonObject =
                    JSONObject(String(Base64.decode(content[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT), Charsets.UTF_8))
                val username = jsonObject.getString("username")
                val exp = jsonObject.getLong("exp")
                TokenContent(username, exp)
            } catch (e: JSONException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }

    val currentUserName: String?
        get() = tokenContent?.username

    var baseUrl: String?
        get() = getString(BASE_URL, "https://api.staging.vendor.example")
        set(domain) {
            putString(BASE_URL, domain)
        }

    val installUuid: String?
        get() {
            // Reads the stored id; only when none exists is a random UUID generated and persisted.
            var uuid = uuid
            if (uuid == null) {
                uuid = java.util.UUID.randomUUID().toString()
                this.uuid = uuid
            }
            return uuid
        }

    /**
     * Reads as true while unset.
     */
    fun getRestoreCompanyFlag(): Boolean = prefs.getBoolean(RESTORE_COMPANY, true)

    fun setRestoreCompanyFlag(restore: Boolean) = putBoolean(RESTORE_COMPANY, restore)

    companion object {
        private const val PREF_NAME = "login_prefs"
        const val FIRST_LAUNCH = "firstLaunch"
        const val BASE_URL = "baseUrl"
        const val RESTORE_COMPANY = "restoreCompany"
        const val USER_TOKEN = "userToken"
        const val UUID = "uuid"
    }
}
