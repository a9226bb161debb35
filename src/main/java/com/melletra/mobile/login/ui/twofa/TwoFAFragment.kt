package com.melletra.mobile.login.ui.twofa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.TwoFAFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.utils.OtpTextWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The 2FA check after a login that answered errorCode 3000: the user types the code from the
 * authenticator app, [TwoFAViewModel.verifyOtp] checks it, and the logged-in user is handed over.
 */
class TwoFAFragment : Fragment(), CustomKoinComponent {

    private var _binding: TwoFAFragmentBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()
    private lateinit var viewModel: TwoFAViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TwoFAFragmentBinding.inflate(inflater, container, false)

        viewModel = getViewModel { parametersOf(sharedViewModel) }

        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title =
            getString(R.string.login_two_factor_authentication)
        setHasOptionsMenu(true)

        setupUi()
        return binding.root
    }

    private fun setupUi() {
        binding.code2faInput.editText?.let { showSoftKeyboard(it) }

        binding.code2faInput.editText?.addTextChangedListener(
            OtpTextWatcher(binding.code2faInput.editText as EditText)
        )

        binding.code2faInput.editText?.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                verify()
            }
            false
        }

        binding.verify.setOnClickListener { verify() }

        viewModel.inputError.observe(viewLifecycleOwner) {
            binding.code2faInput.error = it
        }

        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loading.visibility =
                if (it == ProgressEvent.SHOW_COMMON_PROGRESS) View.VISIBLE else View.GONE
        })

        viewModel.navigateToNextFeature.observe(viewLifecycleOwner, EventObserver {
            startActivity(Actions.openFeatureAfterLoginIntent(requireContext(), it))
            activity?.finish()
        })

        viewModel.showCommonDialog.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                            dialog.dismiss()
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            requireActivity().startActivity(intent)
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false)
                        .show()
                }
                CommonNetworkDialogTypes.LOGOUT -> {
                    // the temporary token is no longer valid: log in again
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setMessage(getString(R.string.error_msg_login_expired))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            findNavController().navigateUp()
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
                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE -> {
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

        viewModel.showDialog.observe(viewLifecycleOwner, EventObserver {
            MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_redTitle)
                .setTitle(getString(R.string.error))
                .setMessage(it)
                .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        })
    }

    // The code is sent without the space that OtpTextWatcher puts in the middle
    private fun verify() {
        binding.code2faInput.error = null
        viewModel.verifyOtp(
            binding.code2faInput.editText?.text.toString().replace(" ", "").trim()
        )
    }

    private fun showSoftKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
