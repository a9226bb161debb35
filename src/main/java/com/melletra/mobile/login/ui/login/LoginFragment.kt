/*
 * Runs the login screen: it inflates the view binding, sends text field input to a LoginViewModel,
 * and turns that model's LiveData and flow outputs into field errors, dialogs, navigation or the
 * launch of the next feature. The LoginViewModel is built from Koin with the activity-scoped
 * LoginSharedViewModel as its parameter, and the logo also comes from the shared model. Every edit
 * in either field sends both current values to loginDataChanged, and the resulting form state
 * enables the login button. The button calls login once any required terms box is ticked, and the
 * result observers then hide the loading indicator. When server host names are configured, a
 * selector rewrites the stored base URL, drops the token and restarts the process.
 */
package com.melletra.mobile.login.ui.login

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.processphoenix.ProcessPhoenix
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.common.data.User
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.LoginFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.domain.model.SpecialKnownError
import com.melletra.mobile.login.storage.SharedPreferencesHelper
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.sso.collectLifecycleFlow
import com.melletra.mobile.login.utils.web.CustomTabActivityHelper
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Gets both view models through Koin delegates and keeps a view binding that is valid only between
 * onCreateView and onDestroyView.
 */
class LoginFragment : Fragment(), CustomKoinComponent {

    private var _binding: LoginFragmentBinding? = null
    /**
     * Throws if read while the backing field is null, for example in a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance,
     * which is also passed into LoginViewModel.
     */
    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView before setupUi reads it; any earlier access throws.
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * Tracks the terms checkbox; the login button reads it only while that checkbox is visible.
     */
    private var isAgreeTerms : Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Clears system UI visibility flags that an earlier screen may have set, so the system
        // bars show normally here.
        requireActivity().window.decorView.systemUiVisibility = 0
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        _binding = LoginFragmentBinding.inflate(inflater, container, false)
        // Needs sharedViewModel, and must run before setupUi, which registers observers on this
        // model.
        viewModel = getViewModel { parametersOf(sharedViewModel) }

        try {
            val pInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            // If the package lookup fails, the exception is only printed and the version label
            // keeps its layout text.
            binding.appVersion.text =  "V " + pInfo.versionName
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        binding.loginLogo.setImageResource(sharedViewModel.loginLogo)

        // Runs after the binding and viewModel are set, because it reads both.
        setupUi()

        // Ask for focus
        this.showSoftKeyboard(binding.username)

        // Set up terms of use
        val setLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
        // Compares three-letter ISO language codes of the device's first system locale, not the
        // app's own locale, so every Chinese region or script matches. A null locale falls to the
        // else branch.
        if (setLocale?.isO3Language == Locale.CHINESE.isO3Language) {
            binding.termsCheckbox.visibility = View.VISIBLE
            binding.termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
                isAgreeTerms = isChecked
                Log.d("Robin", "box checked")
            }
            binding.termsText.visibility = View.VISIBLE
            // The page address fills a placeholder in the string resource and the result is
            // rendered as HTML, but taps anywhere on the view open the page through openWebPage.
            binding.termsText.text =
                Html.fromHtml(getString(R.string.terms_text,"https://sites.example/privacy/privacy_zh.html"))
            binding.termsText.setOnClickListener {
                openWebPage("https://sites.example/privacy/privacy_zh.html")
            }
        } else {
            binding.termsCheckbox.visibility = View.GONE
            binding.termsText.visibility = View.GONE
        }

        // Show the endpoint selector when server host names are configured
        val serverHostNameList = resources.getStringArray(R.array.server_host_name_list)
        // With an empty array, the button keeps the visibility set in the layout.
        if ((serverHostNameList.isNotEmpty())) {
            binding.endpointSelectorButton.visibility = View.VISIBLE
            binding.endpointSelectorButton.text =  "Endpoint: " + viewModel.getCurrentBaseUrl()
            binding.endpointSelectorButton.setOnClickListener {
                // Defaults to the first if none match; the last matching host wins
                var currentHostNameEntry = serverHostNameList[0]
                for (host in serverHostNameList) {
                    if (viewModel.getCurrentBaseUrl()?.contains(host)!!) {
                        currentHostNameEntry = host
                    }
                }
                // indexOf returns the first occurrence, so with duplicate entries the first copy
                // is preselected.
                val currentIndex = serverHostNameList.indexOf(currentHostNameEntry)

                // Starts as the current host, so pressing OK without choosing reapplies that host
                // and still clears the token and restarts.
                var selected = currentHostNameEntry
                MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setTitle("Select Server:")
                        .setSingleChoiceItems(serverHostNameList,currentIndex) { _, which ->
                            selected = serverHostNameList[which]
                        }
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            activity?.let {
                                // Update endpoint in shared pref and drop the stored token
                                SharedPreferencesHelper(it.applicationContext).apply {
                                    // Only the host is stored in the list, so the scheme is added
                                    // here. Removing the token keeps no session from the previous
                                    // endpoint.
                                    baseUrl = "https://$selected"
                                    removeToken()
                                }
                                // Restart the app
                                ProcessPhoenix.triggerRebirth(it.applicationContext)
                            }
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }

        return binding.root
    }

    private fun setupUi() {

        // A null or blank username is ignored. Otherwise focus moves to the password field and
        // setText fires the text watcher registered below, which reruns validation.
        viewModel.username.observe(viewLifecycleOwner) { username ->
            if (username.isNullOrBlank()) return@observe
            binding.password.editText?.requestFocus()
            binding.username.editText?.setText(username)
        }

        viewModel.loginFormState.observe(viewLifecycleOwner, Observer { loginState ->
            if (loginState == null) return@Observer

            binding.loginButton.isEnabled = loginState.isDataValid

            // A null error id makes let return null, which clears the error shown on the field.
            binding.username.error = loginState.usernameError?.let {
                getString(it)
            }

            binding.password.error = loginState.passwordError?.let { passwordError ->
                getString(passwordError)
            }
        })

        // The loading indicator is hidden first. Error and success are checked separately, so a
        // result carrying both shows the snackbar and also navigates.
        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver { loginResult ->

            binding.loading.visibility = View.GONE

            loginResult.error?.let {
                showLoginFailed(it)
            }
            loginResult.success?.let {
                navigateToNextFeature(it)
            }

        })

        viewModel.getShowCommonDialog().observe(viewLifecycleOwner, EventObserver {
            // used here instead of observer so it doesnt retain state

            binding.loading.visibility = View.GONE

            // NETWORK_ISSUE offers system settings, ERROR finishes only this activity, and the two
            // blocking types finish every activity in the task affinity. Any other value only
            // hides the loading indicator. The dialogs cannot be cancelled, so a button must be
            // pressed.
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                            .setTitle(getString(R.string.network_issue))
                            .setMessage(getString(R.string.fix_network))
                            .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                                dialog.dismiss()
                                val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                                // Starts settings in its own task rather than on top of the login
                                // activity.
                                settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                requireActivity().startActivity(settingsIntent)
                            }
                            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setCancelable(false)
                            .show()
                }
                CommonNetworkDialogTypes.ERROR -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                            .setTitle(getString(R.string.blocking_issue))
                            .setMessage(getString(R.string.blocking_issue_msg))
                            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                                requireActivity().finish()
                            }
                            .setCancelable(false)
                            .show()
                }
                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE ,CommonNetworkDialogTypes.LOGOUT -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                            .setTitle(getString(R.string.blocking_issue))
                            .setMessage(getString(R.string.blocking_issue_app_msg))
                            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                                requireActivity().finishAffinity()
                            }
                            .setCancelable(false)
                            .show()
                }
                else -> {}
            }
        })

        viewModel.getTwoFARequired().observe(viewLifecycleOwner, EventObserver {
            // used here instead of observer so it doesnt retain state

            binding.loading.visibility = View.GONE

            // TWOFA_CHECK goes to code entry and TWOFA_SETUP goes to the setup introduction; any
            // other value only hides the loading indicator.
            when (it) {
                LoginViewModel.TwoFAEventTypes.TWOFA_CHECK -> {
                    findNavController().navigate(
                            R.id.action_loginFragment_to_twoFAFragment
                    )
                }
                LoginViewModel.TwoFAEventTypes.TWOFA_SETUP -> {
                    findNavController().navigate(
                            R.id.action_loginFragment_to_intro2FASetupFragment
                    )
                }
                else -> {}
            }

        })

        // Each emitted value hides the loading indicator. LOGIN_DEACTIVATED gets its own message,
        // and every other value gets the generic login-failed message.
        collectLifecycleFlow(viewModel.specialDialog, FlowCollector { it ->
            binding.loading.visibility = View.GONE

            when (it) {
                SpecialKnownError.LOGIN_DEACTIVATED -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                            .setTitle(getString(R.string.error))
                            .setMessage(getString(R.string.login_deactivated))
                            .setPositiveButton(getString(android.R.string.ok)) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }
                        .setCancelable(false)
                            .show()
                }
                else -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                            .setTitle(getString(R.string.error))
                            .setMessage(getString(R.string.login_failed))
                            .setPositiveButton(getString(android.R.string.ok)) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }
                        .setCancelable(false)
                            .show()
                }
            }
        })

        binding.username.editText?.afterTextChanged {
            // Both watchers send both fields, so validation always sees the current pair whichever
            // field changed.
            viewModel.loginDataChanged(
                    binding.username.editText?.text.toString(),
                    binding.password.editText?.text.toString()
            )
        }

        binding.password.apply {
            editText?.afterTextChanged {
                viewModel.loginDataChanged(
                        binding.username.editText?.text.toString(),
                        binding.password.editText?.text.toString()
                )
            }

            // The IME Done action goes through the same click path, including the terms check.
            // Returning false leaves the event unconsumed, so the default editor action handling
            // still runs.
            editText?.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> binding.loginButton.performClick()
                }
                false
            }

            binding.loginButton.setOnClickListener {
                // The terms gate applies only while the checkbox is shown. On other locales login
                // goes ahead directly.
                if (binding.termsCheckbox.visibility == View.VISIBLE) {
                    if (!isAgreeTerms) {
                        // show error toast
                        Toast.makeText(this.context,R.string.terms_need_accept_text,Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                }
                // Stays visible until one of the observers above hides it.
                binding.loading.visibility = View.VISIBLE
                viewModel.login(binding.username.editText?.text.toString(), binding.password.editText?.text.toString())
            }
        }

        // Opens the password reset screen without checking the form.
        binding.forgotPasswordText.setOnClickListener {
            findNavController().navigate(
                    R.id.action_loginFragment_to_pwdResetFragment
            )
        }
        // Opens the single sign-on screen as another way to log in.
        binding.ssoBt.setOnClickListener {
            findNavController().navigate(
                    R.id.action_loginFragment_to_ssoFragment
            )
        }
    }

    private fun navigateToNextFeature(user: User) {// Navigate to implemented flow

        // The intent is built from the logged-in user, and the host activity is finished so Back
        // does not return to the login screen.
        val intent = Actions.openFeatureAfterLoginIntent(requireContext(), user)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * errorString is a string resource id, not text.
     */
    private fun showLoginFailed(errorString: Int) {
        val snack = Snackbar.make(
                binding.pageLayout,
                errorString,
                Snackbar.LENGTH_LONG
        )
        snack.show()
    }

    /**
     * Wraps TextWatcher so the lambda gets the full text after each change; the other two
     * callbacks do nothing. As a member extension it can only be called inside this fragment.
     */
    fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) { this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) { afterTextChanged.invoke(editable.toString()) }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
    }

    private fun hideSoftInput() {
        val windowToken = this.view?.rootView?.windowToken
        if (windowToken != null) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance may live on; reading
        // binding after this throws.
        _binding = null
    }

    private fun openWebPage(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
        val value = TypedValue()
        // Resolves colorPrimary through the theme, following references, so value.data holds the
        // colour used for the tab toolbar.
        requireContext().theme.resolveAttribute(R.attr.colorPrimary, value, true)
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(value.data)
            .build()
        val customTab: CustomTabsIntent = customTabsIntent.setDefaultColorSchemeParams(params).build()
        // Passes the fallback below, which opens the page in a plain browser activity when the
        // helper does not use a custom tab.
        CustomTabActivityHelper.openCustomTab(context, customTab,
            Uri.parse(url),
            object : CustomTabActivityHelper.CustomTabFallback {
                // The context may be null, in which case nothing is opened.
                override fun openUri(context: Context?, uri: Uri) {
                    // No custom tab support: fall back to a regular browser
                    context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        )
    }
}
