/*
 * Runs the password-reset screen. It shows the titled action bar, focuses the email field with the
 * soft keyboard and passes every edit to the view model for validation. A reset request is sent
 * from either the button or the keyboard's Done action. Three view-model streams drive the UI:
 * emailFormState sets the button's enabled state and the field error, and showCommonDialog and
 * showDialog deliver the outcomes as dialogs. The loading indicator is turned on before each
 * request and is turned off only when one of those two dialog streams emits.
 */
package com.melletra.mobile.login.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.PwdResetFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment assumes its host is LoginActivity, because onCreateView casts activity to that type
 * and fails with ClassCastException under any other host.
 */
class PwdResetFragment : Fragment(), CustomKoinComponent {

    /**
     * Assigned on every onCreateView, so it always points at the most recently inflated view;
     * reading it before the first inflate throws.
     */
    private lateinit var binding: PwdResetFragmentBinding
    /**
     * Resolved lazily through Koin's viewModel delegate with this fragment as owner, so the same
     * instance and its state outlive configuration changes.
     */
    private val viewModel: PwdResetViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PwdResetFragmentBinding.inflate(inflater, container, false)
        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title = getString(R.string.reset_pwd)
        // Without this flag the fragment does not get onOptionsItemSelected, and the action bar's
        // up arrow would do nothing here.
        setHasOptionsMenu(true)
        // Observers in setupUi are bound to viewLifecycleOwner, so they detach when this view is
        // destroyed and are registered again on the next onCreateView.
        setupUi()
        return binding.root
    }

    private fun setupUi() {

        // Runs only when the email layout has an inner EditText; see showSoftKeyboard for why
        // focus comes first.
        binding.email.editText?.let { showSoftKeyboard(it) }

        viewModel.emailFormState.observe(viewLifecycleOwner) {
            // A null state is ignored, so the button and the error keep their previous values.
            val emailState = it ?: return@observe
            binding.resetButton.isEnabled = emailState.isDataValid
            // emailError holds a string resource id; null clears the error text under the field.
            binding.email.error = emailState.emailError?.let { eRes -> getString(eRes) }
        }

        viewModel.showCommonDialog.observe(viewLifecycleOwner, EventObserver {
            // Every dialog type first hides the loading indicator that the submit paths made
            // visible.
            binding.loading.visibility = View.GONE
            // The when is a statement, so a type not listed gets no dialog, although the loading
            // indicator is still hidden.
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_Default
                    )
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                            dialog.dismiss()
                            // FLAG_ACTIVITY_NEW_TASK starts the system settings in their own task
                            // rather than on top of this one.
                            val settingsIntent = Intent(Settings.ACTION_SETTINGS)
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
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_redTitle
                    )
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            // finish closes only the hosting activity.
                            requireActivity().finish()
                        }
                        .setCancelable(false)
                        .show()
                }
                // Both types share one dialog and one exit path.
                CommonNetworkDialogTypes.LOGOUT,
                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE -> {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_redTitle
                    )
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_app_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            // finishAffinity closes this activity and the activities below it in
                            // the task that share its affinity, not just the current one.
                            requireActivity().finishAffinity()
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        })

        viewModel.showDialog.observe(viewLifecycleOwner, EventObserver {
            binding.loading.visibility = View.GONE
            when (it) {
                PwdResetViewModel.PwdResetDialogType.EMAIL_SENT -> {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_Default
                    )
                        .setTitle(getString(R.string.pwd_request_title))
                        .setMessage(
                            getString(R.string.pwd_reset_msg)
                        )
                        .setPositiveButton(
                            getString(android.R.string.ok)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            // After a successful request, OK returns to the previous destination.
                            findNavController().navigateUp()
                        }.setOnKeyListener { dialog, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK &&
                                event.action == KeyEvent.ACTION_UP
                            ) {
                                // A Back release is handled like OK: it dismisses and navigates
                                // up. Returning true consumes the event so the dialog's own back
                                // cancel does not also run.
                                dialog.dismiss()
                                findNavController().navigateUp()
                                return@setOnKeyListener true
                            }
                            // Back on ACTION_DOWN and every other key fall through to the dialog's
                            // default handling.
                            return@setOnKeyListener false
                        }.show()
                }
                PwdResetViewModel.PwdResetDialogType.USER_NOT_FOUND -> {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_redTitle
                    )
                        .setTitle(getString(R.string.user_not_found))
                        .setMessage(
                            getString(R.string.incorrect_user)
                        )
                        .setPositiveButton(
                            getString(android.R.string.ok)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }.setOnKeyListener { dialog, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK &&
                                event.action == KeyEvent.ACTION_UP
                            ) {
                                // On error dialogs Back only dismisses, so the user stays on this
                                // screen to correct the email.
                                dialog.dismiss()
                                return@setOnKeyListener true
                            }
                            return@setOnKeyListener false
                        }.show()
                }
                PwdResetViewModel.PwdResetDialogType.DISABLED_ACCOUNT -> {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_redTitle
                    )
                        .setTitle(getString(R.string.error))
                        .setMessage(
                            getString(R.string.disabled_account)
                        )
                        .setPositiveButton(
                            getString(android.R.string.ok)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }.setOnKeyListener { dialog, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK &&
                                event.action == KeyEvent.ACTION_UP
                            ) {
                                dialog.dismiss()
                                return@setOnKeyListener true
                            }
                            return@setOnKeyListener false
                        }.show()
                }
            }
        })

        val email = binding.email
        email.editText?.addTextChangedListener(object : TextWatcher {
            // Validation runs after each edit and reads the field's current text rather than the s
            // parameter.
            override fun afterTextChanged(s: Editable?) {
                viewModel.emailDataChanged(
                    binding.email.editText?.text.toString(),
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The keyboard's Done action submits the same way the button does.
        email.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.loading.visibility = View.VISIBLE
                viewModel.resetPwd(
                    email.editText?.text.toString(),
                )
            }
            // Returning false lets TextView apply its default Done handling, which hides the soft
            // keyboard.
            false
        }

        binding.resetButton.setOnClickListener {
            // The indicator stays visible until a dialog event arrives; neither observer path
            // hides it otherwise.
            binding.loading.visibility = View.VISIBLE
            viewModel.resetPwd(binding.email.editText?.text.toString())
        }
    }

    /**
     * android.R.id.home is the action bar up arrow enabled by setHasOptionsMenu; every other item
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showSoftKeyboard(view: View) {
        // Flags of 0 ask the input method to show with neither SHOW_IMPLICIT nor SHOW_FORCED.
        val imm1 = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // showSoftInput acts on the view that has input focus, so the focus request must come
        // before it.
        view.requestFocus()
        imm1.showSoftInput(view, 0)
    }
}
