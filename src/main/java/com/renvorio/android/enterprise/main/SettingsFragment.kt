/*
 * Shows the settings screen and responds to taps on its menu rows. A single click handler serves
 * all four rows. Depending on the row, it logs an Amplitude event and then opens the language
 * picker, a web page for the EULA or privacy policy, or a dialog listing library versions. Web
 * pages open in WebActivity, with the URL and title passed as extras.
 */
package com.renvorio.android.enterprise.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.renvorio.android.enterprise.LanguagesActivity
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.databinding.SettingsFragmentBinding
import com.renvorio.android.enterprise.util.AnalyticsHelper
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude

import java.util.Locale

class SettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView; reading it before the view is created throws.
     */
    lateinit var binding: SettingsFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false)
        // This fragment is the listener for every menu row, so onClick tells them apart by view
        // id.
        binding.menuLanguages.setOnClickListener(this)
        binding.menuEula.setOnClickListener(this)
        binding.menuPrivacy.setOnClickListener(this)

        // show libs info
        binding.settingsLibsInfo.setOnClickListener(this)


        // The version label is a fixed string, not read from the package.
        binding.versionInfo.text = "V2.3.10(73)"
        AnalyticsHelper.reportScreenView(activity, "settings")
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.menu_languages -> {
                Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_LANGUAGES.typeString)
                val changeIntent = Intent(activity, LanguagesActivity::class.java)
                // The picker is started from the host activity with request code 409, so its
                // result goes to that activity's onActivityResult, not to this fragment.
                requireActivity().startActivityForResult(changeIntent, 409)
            }

            R.id.menu_eula -> {
                Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_EULA.typeString)
                val intentWebView = Intent(activity, WebActivity::class.java)
                intentWebView.putExtra(
                    "web_url",
                    "https://sites.vendor.example/vendor/mobile-eula/android-ste.html"
                )
                intentWebView.putExtra(
                    "web_title",
                    requireActivity().resources.getString(R.string.about_eula)
                )
                startActivity(intentWebView)
            }

            R.id.menu_privacy -> {
                Amplitude.getInstance()
                    .logEvent(TrackingEventType.GENERAL_CLICK_PRIVACY_POLICY.typeString)
                var url = "https://www.vendor.example/privacy-policy/"
                // On API 24 and above the first entry of the locale list is used; older versions
                // fall back to the single deprecated locale field.
                val locale =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale
                // Only the language is compared, so zh_CN and zh_TW both give zho and get the
                // Chinese page; every other language keeps the default URL.
                if (locale.isO3Language == Locale.CHINESE.isO3Language) {
                    url = "https://sites.vendor.example/vendor/privacy/privacy_zh.html"
                }
                val intentWebView = Intent(activity, WebActivity::class.java)
                intentWebView.putExtra("web_url", url)
                intentWebView.putExtra(
                    "web_title",
                    requireActivity().resources.getString(R.string.about_privacy_policy)
                )
                startActivity(intentWebView)
            }

            R.id.settings_libs_info -> {
                var info = ""
                // Builds four newline-separated lines of fixed version labels.
                info += "sdkV::" + "4.2.10-SNAPSHOT" + "\n"
                info += "UI::" + "2.1.2" + "\n"
                info += "api::" + "2.21.4-SNAPSHOT"
                info += "\n" + "apiSupportCode:: " + "[later]"

                // The dialog needs an attached activity, so nothing is shown while the fragment is
                // detached.
                if (activity != null) {
                    AlertDialog.Builder(requireActivity())
                        .setTitle("libs info::")
                        .setMessage(info)
                        .setPositiveButton("ok") { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }

            else -> {}
        }
    }
}
