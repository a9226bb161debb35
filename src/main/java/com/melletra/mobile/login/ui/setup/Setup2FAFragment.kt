/*
 * Shows the two-factor setup screen: it asks Setup2FAViewModel, which is built with the shared
 * login view model as a parameter, for a secret key and a QR image, then shows them as LiveData
 * updates arrive. The typed code has its spaces removed and goes to verifyOtpAndGetUser from
 * either the keyboard Done action or the verify button. The view model replies through observed
 * streams: an input error, a progress state, a finish event that moves to the completion screen,
 * and dialog events turned into alerts. Every observer is bound to viewLifecycleOwner, and setupUi
 * runs only after the binding is inflated.
 */
package com.melletra.mobile.login.ui.setup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.Setup2FAFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.utils.OtpTextWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class Setup2FAFragment : Fragment(), CustomKoinComponent {
    private var _binding: Setup2FAFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so its state is shared with the other login fragments.
     */
    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: Setup2FAViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Setup2FAFragmentBinding.inflate(inflater, container, false)

        // Koin receives the shared view model as a constructor parameter for Setup2FAViewModel.
        viewModel = getViewModel(parameters = { parametersOf(sharedViewModel) })

        // Without LinkMovementMethod, links in downloadText would show but not respond to taps.
        binding.downloadText.movementMethod = LinkMovementMethod.getInstance()
        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title =
            getString(R.string.setting_up_2fa)
        // Needed so that onOptionsItemSelected receives the action bar's home item.
        setHasOptionsMenu(true)
        // Runs on every onCreateView; results observed later in setupUi are not missed, because
        // LiveData delivers its latest value to a new observer.
        viewModel.setupSecretAndQR()
        setupUi()
        return binding.root
    }

    // Setup UI
    private fun setupUi() {
        // Tapping the key copies it, without spaces, to the clipboard
        binding.key2fa.setOnClickListener {

            // If context is null, the non-null cast throws instead of skipping the copy.
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the key without grouping spaces, so "ABCD EFGH" becomes "ABCDEFGH".
            val clip = ClipData.newPlainText(
                "key",
                binding.key2fa.text.toString().replace(" ", "").trim()
            )
            clipboard.setPrimaryClip(clip)
            val snackbar: Snackbar = Snackbar.make(
                binding.scrollView,
                getString(R.string.copied_to_clip), Snackbar.LENGTH_LONG
            )
            snackbar.show()
        }


        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still happens after verification starts.
        binding.code2faInput.editText?.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                // Spaces are stripped before verifying, so "123 456" is sent as "123456"; this
                // matches the button path.
                viewModel.verifyOtpAndGetUser(
                    binding.code2faInput.editText?.text
                        .toString().replace(" ", "").trim()
                )
            }
            false
        }

        binding.verify.setOnClickListener {
            viewModel.verifyOtpAndGetUser(
                binding.code2faInput.editText?.text
                    .toString().replace(" ", "").trim()
            )
        }

        binding.code2faInput.editText?.addTextChangedListener(
            OtpTextWatcher(
                binding.code2faInput.editText as EditText
            )
        )

        // A null value clears the error shown under the code field.
        viewModel.inputError.observe(viewLifecycleOwner) {
            binding.code2faInput.error = it
        }

        viewModel.secretKey.observe(viewLifecycleOwner) {
            binding.key2fa.setText(it)
        }
        viewModel.qrImage.observe(viewLifecycleOwner) {
            binding.qr2fa.setImageBitmap(it)
        }

        // The indicator shows only for SHOW_COMMON_PROGRESS; any other ProgressEvent hides it.
        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loading.visibility =
                if (it == ProgressEvent.SHOW_COMMON_PROGRESS) View.VISIBLE else View.GONE
        })

        viewModel.finishSetup.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_setup2FAFragment_to_completed2FAFragment)
        })

        // Each known type maps to one non-cancelable dialog; types not listed fall through to the
        // empty else branch and show nothing.
        viewModel.showCommonDialog.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(getString(R.string.go_to_settings)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            // Opens the system Settings screen so the user can fix connectivity;
                            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            requireActivity().startActivity(intent)
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { d, _ -> d.dismiss() }
                        .setCancelable(false)
                        .show()
                }
                CommonNetworkDialogTypes.LOGOUT -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setMessage(getString(R.string.error_msg_login_expired))
                        .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            // An expired login returns the user to the login screen rather than
                            // staying in setup.
                            findNavController().navigate(R.id.action_setup2FAFragment_to_loginFragment)
                        }
                        .setCancelable(false)
                        .show()
                }
                CommonNetworkDialogTypes.ERROR -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { p0, _ ->
                            p0.dismiss()
                            // Closes only the current activity.
                            requireActivity().finish()
                        }
                        .setCancelable(false)
                        .show()
                }
                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_app_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { p0, _ ->
                            p0.dismiss()
                            // Unlike the ERROR case, finishAffinity closes this activity and every
                            // activity below it in the task that shares its affinity.
                            requireActivity().finishAffinity()
                        }
                        .setCancelable(false)
                        .show()
                }
                else -> {}
            }
        })

        // Shows a free-text error message from the view model; dismissing it leaves the user on
        // this screen.
        viewModel.showDialog.observe(viewLifecycleOwner, EventObserver {
            MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                .setTitle(getString(R.string.error))
                .setMessage(it)
                .setPositiveButton(getString(android.R.string.ok)) { p0, _ ->
                    p0.dismiss()
                }
                .setCancelable(false)
                .show()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the action bar's up arrow; returning true marks the event as handled.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while on the back stack, so the binding
        // is cleared to stop it holding the destroyed view hierarchy.
        _binding = null
    }

}
