package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.renvorio.android.enterprise.databinding.FragmentNfcScanningBinding
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.LookupScreenModel
import com.melletra.mobile.android_api.model.QA.CodeLookupRequest
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_sdk.core.BarcodeData

/**
 * The scan page of an NFC lookup task (in [LookupScreen]). While it shows, the tags the phone reads come to this
 * screen (foreground dispatch): the text of a tag's NDEF message is looked up, and the answer goes to the presenter
 * (displayNFCResult); a tag the API doesn't know gets the regular view.
 */
class NfcScanningFragment : Fragment() {

    lateinit var binding: FragmentNfcScanningBinding
    private val tagListener = Consumer<Intent> { readTag(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNfcScanningBinding.inflate(inflater, container, false)
        requireActivity().addOnNewIntentListener(tagListener)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val tagIntent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        NfcAdapter.getDefaultAdapter(activity)?.enableForegroundDispatch(activity,
                PendingIntent.getActivity(activity, 0, tagIntent, PendingIntent.FLAG_MUTABLE), null, null)
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(requireActivity())?.disableForegroundDispatch(requireActivity())
        super.onPause()
    }

    override fun onDestroyView() {
        requireActivity().removeOnNewIntentListener(tagListener)
        super.onDestroyView()
    }

    private fun readTag(intent: Intent) {
        val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ?: return
        val text = textOf((messages[0] as NdefMessage).records[0])
        val screen = requireActivity() as LookupScreen
        val model = LookupScreenModel(screen)
        screen.showProgress()
        model.getAuthCodeInfo(CodeLookupRequest.LookupCommand.NFC_EXTENDED_ID, text, object : CommonDataRepo.AuthCodeInfoCallback {
            override fun onCodeLookupInfo(result: CodeLookupResponse?) {
                if (!isAdded) return
                screen.presenter?.displayNFCResult(text, result, screen)
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (!isAdded) return
                screen.hideProgress()
                when (statusCode) {
                    404 -> screen.displayRegularView(BarcodeData().apply { message = text }, 404)   // not a known code
                    -2 -> screen.showNetworkIssuePopup()
                    401 -> {
                        screen.showLogoutDialog()
                        model.wipeTokenAndDb()
                    }
                    else -> screen.showCommonError(0, errorMessageTitle, errorMessage)
                }
            }
        })
    }

    /** The text a record holds: a URI record's address, or a text record's words (less its language code). */
    private fun textOf(record: NdefRecord): String {
        record.toUri()?.let { return it.toString() }
        val payload = record.payload
        val languageLength = payload[0].toInt() and 0x3F
        val charset = if (payload[0].toInt() and 0x80 == 0) Charsets.UTF_8 else Charsets.UTF_16
        return String(payload, 1 + languageLength, payload.size - 1 - languageLength, charset)
    }
}
