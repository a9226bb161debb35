/*
 * This fragment shows the single sign-on confirmation screen. It fills the organisation name and
 * provider text from its navigation arguments, and on Continue opens the argument URL in a Custom
 * Tab tinted with the theme's primary colour. It passes CustomTabActivityHelper a callback that
 * opens the URI with a plain ACTION_VIEW intent. The view binding lives only between onCreateView
 * and onDestroyView, and the up button navigates back.
 */
package com.melletra.mobile.login.ui.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melletra.mobile.login.R
import com.melletra.mobile.login.databinding.ConfirmSsoFragmentBinding
import com.melletra.mobile.login.di.CustomKoinComponent
import com.melletra.mobile.login.ui.LoginActivity
import com.melletra.mobile.login.utils.web.CustomTabActivityHelper

class ConfirmSsoFragment : Fragment(), CustomKoinComponent {

    /**
     * This is nullable because the fragment outlives its view, so it can be cleared in
     * onDestroyView.
     */
    private var _binding: ConfirmSsoFragmentBinding? = null

    /**
     * This accessor is valid only between onCreateView and onDestroyView; outside that window the
     * !! throws.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be a LoginActivity, since the casts below throw otherwise. The action bar
        // is shown here because this screen relies on its up button.
        _binding = ConfirmSsoFragmentBinding.inflate(inflater, container, false)
        (activity as LoginActivity).supportActionBar?.show()
        (activity as LoginActivity).supportActionBar?.title = getString(R.string.confirm_single_sign_on)
        // This call is needed so that onOptionsItemSelected receives the home (up) item.
        setHasOptionsMenu(true)
        subscribeUi(binding)
        return binding.root
    }


    /**
     * The arguments are read lazily from the fragment's arguments on first access, which happens
     * in subscribeUi.
     */
    private val args: ConfirmSsoFragmentArgs by navArgs()

    private fun subscribeUi(binding: ConfirmSsoFragmentBinding) = binding.apply {
        org.setText(args.companyName)
        val text = getString(R.string.sso_org_string)
        // The format specifiers in the string resource are filled from args.provider; if the
        // resource has none, the provider is not shown.
        orgString2Tv.text = java.lang.String.format(text, args.provider)
        continueButton.setOnClickListener{
            openWebPage(args.url)
        }
    }

    private fun openWebPage(url: String) {
        val builder = CustomTabsIntent.Builder()
        val typedValue = TypedValue()
        // With resolveRefs set to true, the resolved colour int ends up in typedValue.data.
        requireContext().theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(typedValue.data)
            .build()
        // Because this is the default scheme, the toolbar colour applies unless another colour
        // scheme is set.
        val intent = builder.setDefaultColorSchemeParams(params).build()

        CustomTabActivityHelper.openCustomTab(
            requireActivity(), intent, Uri.parse(url)
        ) { activity, uri ->
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, uri)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's up button, and returning true marks the event as
        // handled.
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
