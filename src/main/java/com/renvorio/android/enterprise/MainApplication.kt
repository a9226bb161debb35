package com.renvorio.android.enterprise

import android.app.Application
import android.content.Context
import com.melletra.mobile.android_api.model.QA.User

/**
 * The app's Application class (declared in the manifest): holds the application context and the logged-in user
 * for the code that reads them statically.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        @JvmField
        var user: User? = null

        @JvmStatic
        lateinit var appContext: Context
    }
}
