/*
 * Base activity that applies the app's stored language to both the activity and the application
 * resources, and closes itself when a local "ST_EXIT_ACTIVITY" broadcast arrives.
 * attachBaseContext first wraps the context through LocaleManager, then reads the saved language
 * from LocaleActivityModel. If nothing is saved, it falls back to the device locale and stores
 * that. The exit receiver is registered in onResume and unregistered in onDestroy, and subclasses
 * can opt out of closing by overriding isEnableExitBroadCast.
 */
package com.renvorio.android.enterprise.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.renvorio.android.enterprise.mvp.model.LocaleActivityModel
import com.renvorio.android.enterprise.util.LocaleManager
import com.renvorio.android.enterprise.util.Logger
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * Set in attachBaseContext, so it is null before that callback runs and holds the persisted
     * language afterwards.
     */
    var model: LocaleActivityModel? = null

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("ST_EXIT_ACTIVITY")
        // From API 26 the RECEIVER_NOT_EXPORTED flag stops the receiver from taking broadcasts
        // sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, filter)
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (isEnableExitBroadCast()) {
                finish()
            } else {
                Logger.d("no need exit activity")
            }
        }
    }

    /**
     * Returns true here, so every subclass finishes on the exit broadcast unless it overrides this
     * to return false.
     */
    open fun isEnableExitBroadCast(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
        setApplicationLanguage()
    }

    private fun setApplicationLanguage() {
        model = LocaleActivityModel(this)
        var language = model!!.language
        // When no language is stored yet, the first configured device locale is used and written
        // back, so later launches reuse it.
        if (TextUtils.isEmpty(language)) {
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            Logger.d("current language::${locale.language}")
            language = locale.language
            model?.language = language
        }
        // Set app locale
        val resources = resources
        val config: Configuration = resources.configuration
        val appLocale = Locale(language)
        // The same locale is pushed into both the activity and the application resources, so
        // strings loaded through either context use the same language.
        config.setLocale(appLocale)
        resources.updateConfiguration(config, resources.displayMetrics)
        val applicationContext = this.applicationContext
        val applicationResources = applicationContext.resources
        val localeConfiguration: Configuration = applicationResources.configuration
        localeConfiguration.setLocale(appLocale)
        applicationResources.updateConfiguration(
            localeConfiguration,
            applicationResources.displayMetrics
        )
    }
}
