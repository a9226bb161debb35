/*
 * Handles an SSO redirect by reading the launching intent's URI, taking its "token" query
 * parameter and passing it to the view model to load the user. While the activity is started,
 * state updates toggle a loading indicator and each user event opens the post-login feature in a
 * fresh task. A missing URI or token shows a blocking dialog that closes the app's activities.
 */
package com.melletra.mobile.login.ui.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.ActivitySsoCallbackBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import java.net.URLDecoder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SsoCallbackActivity : AppCompatActivity(), CustomKoinComponent {
    private lateinit var binding: ActivitySsoCallbackBinding
    internal val viewModel: SsoCallbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before subscribeUi, because its collectors write to
        // binding.loading.
        binding = ActivitySsoCallbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.topAppBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        subscribeUi()
        // The elvis receives the value of the whole chain, so showSsoIssue also runs when the URI
        // has no usable token parameter, not only when there is no URI.
        intent?.data?.let { uri ->
            uri.getQueryParameters().let { params ->
                params["token"]?.let {
                    viewModel.setTokenAndGetUser(it)
                }
            }
        } ?: showSsoIssue()
    }

    /**
     * Mirrors the one-argument setup for the overload the system uses when an activity is created
     * with persistent state.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        binding = ActivitySsoCallbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.topAppBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        subscribeUi()
        intent?.data?.let { uri ->
            uri.getQueryParameters().let { params ->
                params["token"]?.let {
                    viewModel.setTokenAndGetUser(it)
                }
            }
        } ?: showSsoIssue()
    }

    // Only "key=value" pairs where neither part is blank are kept, both parts URL-decoded.
    fun Uri.getQueryParameters(): Map<String, String> {
        // Opaque URIs such as "mailto:x" have no hierarchical query, so they yield an empty map.
        if (isOpaque) return emptyMap()
        val query = encodedQuery ?: return emptyMap()

        // For "token=abc&x=&y&a=b=c" only token survives: "x=" has a blank value, "y" has no '=',
        // and "a=b=c" splits into three parts; for a repeated key associate keeps the last one.
        return query.split("&")
            .map { it.split("=") }
            .filter { it.size == 2 }
            .filter { it.none { part -> part.isBlank() } }
            .associate {
                // Decoding after splitting means encoded %26 or %3D inside a part cannot create
                // extra pairs.
                URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8")
            }
    }

    private fun showSsoIssue() {
        // The dialog cannot be dismissed except through OK, which finishes every activity in the
        // task's affinity.
        MaterialAlertDialogBuilder(this, R.style.Theme_ST_Dialog_Alert_redTitle)
            .setTitle(getString(R.string.blocking_issue))
            .setMessage(getString(R.string.blocking_issue_app_msg))
            .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                finishAffinity()
            }
            .setCancelable(false)
            .show()
    }

    private fun subscribeUi() {
        lifecycleScope.launch {
            // Collectors are cancelled on stop and relaunched on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        binding.loading.visibility =
                            if (state.isLoading) View.VISIBLE else View.GONE
                    }
                }

                launch {
                    viewModel.uniqueEvent.collect { user ->
                        val intent =
                            Actions.openFeatureAfterLoginIntent(this@SsoCallbackActivity, user)
                        // The flags make the feature screen the root of a new task, and
                        // finishAffinity then removes this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finishAffinity()
                    }
                }

                launch { collectCommonDialogs(this@SsoCallbackActivity) }
            }
        }
    }
}
