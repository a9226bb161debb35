/*
 * Builds the login module's own Koin application in the provider's onCreate and stores it in
 * LocalKoinContext for later lookups. If the provider is registered, Android runs this at process
 * start, before Application.onCreate.
 */
package com.melletra.mobile.login.data

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.melletra.mobile.login.di.LocalKoinContext
import com.melletra.mobile.login.di.loginModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

/**
 * Sets up the login module's own Koin application when the provider is created.
 */
class InitKoinContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // koinApplication makes a standalone instance that is not the global one started by
        // startKoin, so login definitions stay separate from the host app's.
        LocalKoinContext.koinApplication = koinApplication {
            androidLogger(Level.ERROR)
            // Uses the application context so that definitions do not hold on to the provider.
            androidContext(context!!.applicationContext)
            // Loads properties from the koin.properties asset file when it exists.
            androidFileProperties()
            modules(loginModule)
        }
        // Returning true tells Android that the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = TODO("Not yet implemented")

    override fun getType(uri: Uri): String? = TODO("Not yet implemented")

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        TODO("Not yet implemented")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        TODO("Not yet implemented")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = TODO("Not yet implemented")
}
