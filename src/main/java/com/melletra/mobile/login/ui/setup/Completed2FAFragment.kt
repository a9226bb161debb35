package com.melletra.mobile.login.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.Completed2FAFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import com.melletra.mobile.login.ui.LoginSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The last step of the 2FA setup: tells the user that 2FA is on and hands over the user that
 * [Setup2FAViewModel] put into the shared view model.
 */
class Completed2FAFragment : Fragment(), CustomKoinComponent {

    private var _binding: Completed2FAFragmentBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: LoginSharedViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Completed2FAFragmentBinding.inflate(inflater, container, false)

        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title = getString(R.string.setting_up_2fa)

        binding.continueButton.setOnClickListener {
            val user = sharedViewModel.user
            if (user != null) {
                startActivity(Actions.openFeatureAfterLoginIntent(requireContext(), user))
                activity?.finish()
            } else {
                // no user to hand over (e.g. the process was restarted): log in again
                findNavController().popBackStack(R.id.loginFragment, false)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
