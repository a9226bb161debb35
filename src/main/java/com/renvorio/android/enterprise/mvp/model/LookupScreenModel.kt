/*
 * Resolves "@"-prefixed lookup paths against scan, code, device or user data, and builds the
 * ScanResult header record from an authentication result. fetchValue and fetchNFCResultValue share
 * one dispatch. Empty input gives "", and text without "@" comes back unchanged. For a known
 * prefix, the prefix is stripped and the remainder is passed with the matching object to
 * processSimplification, whose output then goes through dealWithEmptyValues. The ScanResult built
 * by createScanResultTopHeaderPart is the kind of object fetchValue takes as topHeaderPart for
 * @scan_result paths.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import android.text.TextUtils

import com.renvorio.android.enterprise.common.http.ActiveStatus
import com.renvorio.android.enterprise.defs.BlacklistReason
import com.renvorio.android.enterprise.defs.TrainingStatus
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.model.Device
import com.renvorio.android.enterprise.util.Logger
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.QA.User
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.def.CodeState

class LookupScreenModel(context: Context) : ScmRepo(context) {


    /**
     * Resolves a lookup path such as @scan_result.xxx, @code.xxx, @device.xxx or @user.xxx;
     * any other text is returned as is
     */
    fun fetchValue(lookupPath: String,
                   codeInfo: CodeLookupResponse?,
                   topHeaderPart: ScanResult?,
                   device: Device,
                   user: User,
                   nfcLookupCodeInfo: CodeLookupResponse?): String {

        // The branches are tested top down. Only "@"-prefixed text reaches the prefix checks, and
        // an unrecognised "@" prefix falls to the last branch and is returned as is, so "@foo.bar"
        // yields "@foo.bar".
        return if (lookupPath.isEmpty()) {
            ""
        } else if (!lookupPath.startsWith("@")) {
            lookupPath
        } else if (lookupPath.startsWith("@scan_result")) {

            // A missing scan result gives an empty string rather than the raw path.
            if (topHeaderPart != null) {

                val tmpScan = "@scan_result."
                // Index 1 is the text between the first and second occurrence of the prefix, so
                // "@scan_result.result" splits to ["", "result"] and yields "result". The path
                // must contain the full prefix with its dot, because startsWith only checked
                // "@scan_result".
                val noScan = lookupPath.split(tmpScan)

                dealWithEmptyValues(processSimplification(tmpScan, noScan[1], topHeaderPart))

            } else {
                ""
            }

        } else if (lookupPath.startsWith("@code.")) {
            Logger.d("lookupPath::: $lookupPath")

            val tmpLookupS = "@code."


            // For example, "@code.product.name" leaves "product.name" as the path resolved inside
            // the code data.
            val noCurly = lookupPath.split(tmpLookupS)[1]

            Logger.d("plainPath::  ${Gson().toJson(noCurly)}")

            // When both are present, the NFC lookup data takes priority over codeInfo.
            if (nfcLookupCodeInfo != null) {
                dealWithEmptyValues(processSimplification(tmpLookupS, noCurly, nfcLookupCodeInfo))
            } else if (codeInfo != null) {
                dealWithEmptyValues(processSimplification(tmpLookupS, noCurly, codeInfo))
            } else {
                ""
            }

        } else if (lookupPath.startsWith("@device.")) {

            val tmpSplit = "@device."
            val noDevice = lookupPath.split(tmpSplit)

            // Device and user are non-null parameters, so these branches need no null guard.
            dealWithEmptyValues(processSimplification(tmpSplit, noDevice[1], device))

        } else if (lookupPath.startsWith("@user.")) {

            val tmpUserSymbol = "@user."
            val noUser = lookupPath.split(tmpUserSymbol)

            dealWithEmptyValues(processSimplification(tmpUserSymbol, noUser[1], user))
        } else {
            lookupPath
        }

    }

    fun createScanResultTopHeaderPart(
        codeInfo: CodeLookupResponse?,
        result: AuthResult?,
        barcodeData: BarcodeData,
        isSupportedRequest: Boolean,
        isQuickScan: Boolean,
        isNeedTx: Boolean
    ): ScanResult {

        // result must be non-null, or the !! throws. The third argument is false only when
        // encodedParams exists and its version equals CodeState.NO_AUTH.state.
        val authHeader = getHeader(result!!, isSupportedRequest, !(barcodeData.encodedParams != null && barcodeData.encodedParams.version == CodeState.NO_AUTH.state), isQuickScan)

        val scanR = ScanResult()
        scanR.extended_id = barcodeData.matcherResult.codeId

        // isNeedTx selects translation keys (translationStrKey, txKey); otherwise the plain enum
        // name and description are stored.
        if (isNeedTx) {


            scanR.activation_status = ActiveStatus.getTxKeyByIndex(result.activationStatus).translationStrKey
            // A null or non-numeric blacklistReason falls back to index 0, so "3" looks up index 3
            // while "abc" or null looks up index 0.
            scanR.blacklisted_reason = result.blacklistReason.let { BlacklistReason.getByIndex(it?.toIntOrNull() ?: 0).txKey }

        } else {

            scanR.activation_status = ActiveStatus.getTxKeyByIndex(result.activationStatus).name
            scanR.blacklisted_reason = result.blacklistReason.let { BlacklistReason.getByIndex(it?.toIntOrNull() ?: 0).description }

        }

        // The training status uses the same parsing, with index 0 as the fallback.
        scanR.training_status = result.trainingStatus.let { TrainingStatus.getDesByIndex(it?.toIntOrNull() ?: 0).description }
        // Appending "" stores the booleans as text such as "true".
        scanR.is_blacklisted = result.isBlacklisted.toString() + ""
        scanR.is_consumed = result.consumed.toString() + ""
        scanR.result = authHeader.headerStr

        scanR.colorTitle = authHeader.getColorID()
        scanR.resultColorType = authHeader.getColorTitleType()
        scanR.colorMsg = authHeader.getWarningColorId()
        scanR.resultColorType = authHeader.getColorTitleType()

        scanR.isResultOk = authHeader.isResultOk

        scanR.consumer_url = result.consumerUrl
        scanR.uuid = result.uuid

        // result.consumerUrl is used only when codeInfo has a scan and a campaign, its consumer
        // options are enabled, and both consumer_url and stc_mode are non-empty. Otherwise the
        // product URL is used, then the brand URL, then "".
        scanR.consumer_url = if (codeInfo != null && codeInfo.scan!=null && codeInfo.campaign!=null && codeInfo.campaign.consumer_options != null && codeInfo.campaign.consumer_options.is_enabled
            && !TextUtils.isEmpty(codeInfo.campaign.consumer_options.consumer_url)
            && !TextUtils.isEmpty(codeInfo.campaign.consumer_options.stc_mode))
            result.consumerUrl else if (result.product != null) result.product.url
            else if (result.brand != null) result.brand.url
            else ""

        return scanR
    }


    /**
     * For fetch value from NFC, qr code only use tag path for scan result rather than nfc code
     * nfc code use tag path for all
     */
    fun fetchNFCResultValue(findWhoFullPath: String,
                            device: Device,
                            user: User,
                            nfcLookupCodeInfo: CodeLookupResponse?): String {


        // This follows the same dispatch as fetchValue, except that @scan_result paths are
        // resolved from nfcLookupCodeInfo through processSimplificationForNFCInResultPart, and
        // every code path reads only the NFC data.
        return if (findWhoFullPath.isEmpty()) {
            ""
        } else if (!findWhoFullPath.startsWith("@")) {
            findWhoFullPath
        } else if (findWhoFullPath.startsWith("@scan_result")) {
            Logger.d("start to handle with@scan_result")
            Logger.d("start to handle with @scan_result part::$findWhoFullPath")
            if (nfcLookupCodeInfo != null) {
                dealWithEmptyValues(processSimplificationForNFCInResultPart("@scan_result.", findWhoFullPath.split("@scan_result.")[1], nfcLookupCodeInfo))
            } else
                ""

        } else if (findWhoFullPath.startsWith("@code.")) {

            Logger.d("start to handle with@code")

            Logger.d("lookupPath::: $findWhoFullPath")
            // This exact path is read directly, giving "" when the NFC data, its product or the
            // description is null.
            if (findWhoFullPath == "@code.product.description") {
                if (nfcLookupCodeInfo != null)
                    nfcLookupCodeInfo.product?.description ?: ""
                else
                    ""
            } else {
                val noCurly = findWhoFullPath.split("@code.")[1]
                Logger.d("plainPath::  ${Gson().toJson(noCurly)}")

                if (nfcLookupCodeInfo != null) {
                    dealWithEmptyValues(processSimplification("@code.", noCurly, nfcLookupCodeInfo))
                } else {
                    ""
                }
            }

        } else if (findWhoFullPath.startsWith("@device.")) {
            Logger.d("start to handle with@device")
            // As in fetchValue, the text after "@device." or "@user." is resolved against the
            // given object.
            dealWithEmptyValues(processSimplification("@device.", findWhoFullPath.split("@device.")[1], device))

        } else if (findWhoFullPath.startsWith("@user.")) {
            Logger.d("start to handle with@user")
            dealWithEmptyValues(processSimplification("@user.", findWhoFullPath.split("@user.")[1], user))

        } else {
            findWhoFullPath
        }


    }




}
