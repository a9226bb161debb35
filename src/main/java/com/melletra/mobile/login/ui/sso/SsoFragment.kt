/*
 * Runs the single sign-on screen: the user types a company identifier, SsoViewModel checks whether
 * SSO is enabled for it, and the screen reacts to the answer. onCreateView inflates the binding,
 * shows the action bar and calls subscribeUi, which wires the listeners and starts collecting the
 * view model's flows. Text edits go to slugChanged, and the continue button or the keyboard Done
 * action call checkSsoEnabled2 with the typed text and the app's package name. Four flows answer
 * back: a one-off event that navigates, a state that updates the widgets, and two flows that
 * choose dialogs. The binding exists only between onCreateView and onDestroyView.
 */
package com.melletra.mobile.login.ui.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.SsoFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.domain.model.SpecialKnownError
import com.melletra.mobile.login.ui.LoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SsoFragment : Fragment(), CustomKoinComponent {

    /**
     * Backing field for the view binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: SsoFragmentBinding? = null

    /**
     * Non-null accessor that throws NullPointerException if it is read while _binding is null, so
     * only use it while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SsoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = SsoFragmentBinding.inflate(inflater, container, false)
        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title = getString(R.string.single_sign_on)
        // Turns on options-menu callbacks, which onOptionsItemSelected uses to handle the action
        // bar's up arrow.
        setHasOptionsMenu(true)
        subscribeUi(binding)
        return binding.root
    }

    private fun subscribeUi(binding: SsoFragmentBinding) {
        // Focuses the company field and asks for the keyboard as soon as the view is built.
        binding.companyId.editText?.let {
            showSoftKeyboard(it)
        }
        binding.continueButton.setOnClickListener {
            viewModel.checkSsoEnabled2(binding.companyId.editText?.text.toString(), requireContext().applicationContext.packageName)
        }
        // The text passed to the callback is ignored; the field is read again and its current text
        // is sent on each edit.
        binding.companyId.editText?.afterTextChanged {
            viewModel.slugChanged(binding.companyId.editText?.text.toString())
        }
        binding.continueButton.setOnClickListener {
            viewModel.checkSsoEnabled2(binding.companyId.editText?.text.toString(), requireContext().applicationContext.packageName)
        }
        binding.companyId.editText?.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Pressing Done on the keyboard starts the same SSO check as the continue
                    // button.
                    viewModel.checkSsoEnabled2(
                        binding.companyId.editText?.text.toString(),
                        requireContext().applicationContext.packageName
                    )
                }
                // Returning false leaves the action unconsumed, so the input method's default Done
                // handling still runs.
                false
            }
        )

        // Each event carries companyName, provider and url, which become the navigation arguments
        // for the confirm screen.
        collectLifecycleFlow(viewModel.uniqueEvent) {
            findNavController().navigate(
                SsoFragmentDirections.actionSsoFragmentToConfirmSsoFragment(it.companyName, it.provider, it.url)
            )
        }

        collectLifecycleFlow(viewModel.state) {

            // Every state emission rewrites the loading overlay, the button's enabled flag and the
            // field error together.
            binding.progressbar.loadingLayout.isVisible = it.isLoading
            binding.continueButton.isEnabled = it.isDataValid
            // slugError holds a string resource id; a null value clears the error shown on the
            // input layout.
            binding.companyId.error = if (it.slugError != null) {
                getString(it.slugError!!)
            } else {
                null
            }

            // Shown on every state emission that has isSsoDisabled set. The dialog cannot be
            // cancelled, and OK returns to the previous screen.
            if (it.isSsoDisabled) {
                MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                    .setTitle(getString(R.string.invalid_company))
                    .setMessage(getString(R.string.no_sso))
                    .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                        findNavController().navigateUp()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        collectLifecycleFlow(viewModel.showCommonDialog) {
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                            dialog.dismiss()
                            // FLAG_ACTIVITY_NEW_TASK opens the system settings screen in its own
                            // task.
                            requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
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
                            // finish() closes only this activity, so the user returns to whatever
                            // is below it.
                            requireActivity().finish()
                        }
                        .setCancelable(false)
                        .show()
                }

                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE, CommonNetworkDialogTypes.LOGOUT -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_app_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            // finishAffinity() closes this activity and every activity below it in
                            // the task that shares its affinity, which leaves the app's stack
                            // empty.
                            requireActivity().finishAffinity()
                        }
                        .setCancelable(false)
                        .show()
                }

                else -> {
                    // other types show no dialog here
                }
            }
        }

        // The two listed errors get their own messages; any other SpecialKnownError value shows
        // the generic feature-not-available message. All three dialogs only dismiss themselves.
        collectLifecycleFlow(viewModel.specialDialog) { e ->
            when (e) {
                SpecialKnownError.SSO_NOT_AVAILABLE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.sso_not_available))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
                }
                SpecialKnownError.SSO_ERROR -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.sso_error))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
                }
                else -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.api_feature_not_available))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }

    /**
     * android.R.id.home is the action bar's up arrow; it navigates up and returns true to mark the
     * item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else {
            // Other menu items are passed to the default Fragment handling.
            super.onOptionsItemSelected(item)
        }

    /**
     * Declared as a member extension, so it can only be called inside this fragment. It adapts
     * TextWatcher to a single lambda that runs after each change.
     */
    fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // If s were null, s.toString() would pass the text "null", because toString on a
                // nullable receiver returns that string.
                afterTextChanged.invoke(s.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // not needed
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not needed
            }
        })
    }

    /**
     * Requests focus before asking for the keyboard, because the input method works with the
     * focused view; a flags value of 0 asks for no extra behaviour.
     */
    private fun showSoftKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, and keeping the binding
        // would hold the destroyed views in memory.
        _binding = null
    }
}
