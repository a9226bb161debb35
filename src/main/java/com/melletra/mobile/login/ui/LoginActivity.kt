/*
 * Hosts the login screens: it sets the layout and a toolbar with an up button, then, when the
 * intent carries extras, copies the splash layout and logo ids into the shared view model and
 * applies the caller's settings to the login preferences. The base address is stored only while
 * the first-launch flag is still set, the token is dropped on request, and the restore-company
 * flag is rewritten on every launch with extras, defaulting to true.
 */
package com.melletra.mobile.login.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melletra.mobile.login.R
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.storage.SharedPreferencesHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LoginActivity : AppCompatActivity(), CustomKoinComponent {
    private val sharedViewModel: LoginSharedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById(R.id.topAppBar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val loginBundle = intent.extras

        if (loginBundle != null) {
            // getInt returns 0 for a missing extra, matching the view model's initial value.
            sharedViewModel.splashLayout =
                loginBundle.getInt("com.melletra.modularization.login.extra.splash.layout")
            sharedViewModel.loginLogo =
                loginBundle.getInt("com.melletra.modularization.login.extra.login.logo")

            val prefs: SharedPreferencesHelper = SharedPreferencesHelper(applicationContext)

            if (prefs.isFirstLaunch) {
                prefs.baseUrl = loginBundle.getString("com.melletra.modularization.login.extra.baseurl")
            }
            if (loginBundle.getBoolean("com.melletra.modularization.login.extra.drop.token")){
                prefs.removeToken()
            }
            prefs.setRestoreCompanyFlag(loginBundle.getBoolean("com.melletra.modularization.login.extra.restore", true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
