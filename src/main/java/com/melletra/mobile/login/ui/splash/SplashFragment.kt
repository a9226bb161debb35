/*
 * Runs the login module's splash screen: it hides the status bar and action bar, then listens to
 * three one-shot events from SplashViewModel. One event opens the post-login feature activity, one
 * moves to the login screen, and one shows a dialog for network, session or blocking errors. The
 * observers are attached before viewModel.onResume() is called, and the layout to inflate comes
 * from the activity-wide LoginSharedViewModel.
 */
package com.melletra.mobile.login.ui.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.EventObserver
import com.melletra.mobile.login.R
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment(), CustomKoinComponent {

    /**
     * Koin's sharedViewModel is scoped to the host activity, so this instance is shared with the
     * activity's other fragments; here it only supplies the splash layout id.
     */
    private val sharedViewModel by sharedViewModel<LoginSharedViewModel>()
    /**
     * Scoped to this fragment; it decides where the splash leads and emits the events observed
     * below.
     */
    private val viewModel by viewModel<SplashViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Plain assignment replaces any system UI flags already set on the decor view.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // The cast throws if the host activity is not an AppCompatActivity; the safe call copes
        // with a missing action bar.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.hide()

        // The event payload is passed straight to Actions.openFeatureAfterLoginIntent to build the
        // next activity's intent.
        viewModel.navigateToNextFeature.observe(viewLifecycleOwner, EventObserver {
            startActivity(Actions.openFeatureAfterLoginIntent(requireContext(), it))
            // Finishing the host removes the splash from the back stack, so Back does not return
            // to it.
            activity?.finish()
        })

        viewModel.navigateToLogin.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_splashFragment_to_loginFragment)
        })

        viewModel.showCommonDialog.observe(viewLifecycleOwner, EventObserver { dialogType ->
            when (dialogType) {

                CommonNetworkDialogTypes.NETWORK_ISSUE -> {

                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_Default
                    )
                        .setTitle(getString(R.string.network_issue))
                        .setMessage(getString(R.string.fix_network))
                        .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                            dialog.dismiss()
                            // FLAG_ACTIVITY_NEW_TASK opens Settings in its own task, and the
                            // activity is finished right after, so the user relaunches the app
                            // once the network is fixed.
                            val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                            settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            requireActivity().startActivity(settingsIntent)
                            activity?.finish()
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                            // Cancelling also closes the activity, because the splash cannot
                            // continue without a network.
                            activity?.finish()
                        }
                        .setCancelable(false)
                        .show()
                }

                // Shown when the login has expired; the only way out is OK, since the dialog
                // cannot be cancelled.
                CommonNetworkDialogTypes.LOGOUT -> {

                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_Default
                    )
                        .setMessage(getString(R.string.error_msg_login_expired))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            findNavController().navigateUp()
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
                            // finish() closes only this activity.
                            requireActivity().finish()
                        }
                        .setCancelable(false)
                        .show()
                }

                CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE -> {

                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.Theme_ST_Dialog_Alert_redTitle
                    )
                        .setTitle(getString(R.string.blocking_issue))
                        .setMessage(getString(R.string.blocking_issue_app_msg))
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            // finishAffinity() also closes every activity below this one that
                            // shares its task affinity, which ends the app's visible session.
                            requireActivity().finishAffinity()
                        }
                        .setCancelable(false)
                        .show()
                }

                else -> {
                }

            }
        })

        // Called from onCreateView rather than from the fragment's onResume, so the view model's
        // start-up logic runs each time the view is created.
        viewModel.onResume()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(sharedViewModel.splashLayout, container, false)
    }

}
