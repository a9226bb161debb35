/*
 * Shows the introduction screen for setting up two-factor authentication inside the login activity
 * and hands the actual setup to its view model. onCreateView builds the view model, wires the
 * buttons and calls setupUi, which subscribes to the view model's events. Pressing the start
 * button requests a TOTP. The result returns as progress, navigation or dialog events, which drive
 * the loading indicator, move on to the setup screen or show one of several blocking dialogs. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.melletra.mobile.login.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.Intro2FASetupFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import com.melletra.mobile.login.ui.LoginSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class Intro2FASetupFragment : Fragment(), CustomKoinComponent {

    /**
     * Holds the binding only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: Intro2FASetupFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only call it while the view is
     * alive.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so it is the same instance the other login screens use.
     */
    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView before setupUi runs, because setupUi reads its event streams.
     */
    private lateinit var viewModel: Intro2FASetupViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = Intro2FASetupFragmentBinding.inflate(inflater, container, false)

        // Koin builds a fragment-scoped view model and passes it the activity-wide shared view
        // model as a constructor parameter.
        viewModel = getViewModel { parametersOf(sharedViewModel) }

        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title = getString(R.string.setting_up_2fa)
        // Without this, the up arrow in the action bar would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        setupUi()


        binding.learnMore.setOnClickListener { openWebPage() }
        binding.getStartedButton.setOnClickListener {
            // The loader is shown at once, before the request starts; the progressEvent observer
            // hides it for any event other than SHOW_COMMON_PROGRESS.
            binding.loading.visibility = View.VISIBLE
            viewModel.getTotp()
        }

        return binding.root
    }

    private fun setupUi() {

        // Each observer is bound to viewLifecycleOwner, so events stop reaching the binding once
        // the view is destroyed.
        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loading.visibility =
                if (it == ProgressEvent.SHOW_COMMON_PROGRESS)
                    View.VISIBLE
                else
                    View.GONE
        })

        viewModel.startSetup.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_intro2FASetupFragment_to_setup2FAFragment)
        })

        // All these dialogs are non-cancelable, so the user must choose one of the buttons. The
        // button decides what happens next, from leaving the screen to closing the app.
        viewModel.showCommonDialog.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                    val settingsString = getString(R.string.go_to_settings)
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(settingsString) { dialog, _ ->
                            dialog.dismiss()
                            // The new-task flag starts system settings in its own task.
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

                CommonNetworkDialogTypes.LOGOUT -> {
                    MaterialAlertDialogBuilder(requireContext(), R.style.Theme_ST_Dialog_Alert_Default)
                        .setMessage(getString(R.string.error_msg_login_expired))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            // A login that has expired sends the user back one screen instead of
                            // keeping them here.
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
                            // Closes only the login activity.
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
                            // Also closes the activities below this one in the task that share its
                            // affinity.
                            requireActivity().finishAffinity()
                        }
                        .setCancelable(false)
                        .show()
                }
                else -> {
                    // do nothing
                }
            }
        })


        // Shows the message text sent by the view model as a generic error that closes when
        // dismissed.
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


    private fun openWebPage() {
        val url = "https://authy.com/what-is-2fa/"
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // The browser is started only if some app can handle the link. If the fragment is detached
        // or no app resolves the link, the tap does nothing.
        if (activity?.let { intent.resolveActivity(it.packageManager) } != null) {
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up arrow navigates back in the nav graph.
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
