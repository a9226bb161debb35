/*
 * Runs a range scan as a series of steps kept in the shared ScmSession's scanning mode. An
 * optional ASSOCIATE step captures the LU code to link to, FIRST_CODE and LAST_CODE capture the
 * range bounds, or BUNDLE takes the rest of the first code's bundle, and the result is then
 * uploaded. Scans come in through processScanResult, process3rdPartyCode or associateManually and
 * are checked by the repository. Range codes are then looked up with the async verifyCodeInfo and
 * screened by verifyResponse. Settings loaded by fetchStcData decide whether the range is
 * submitted at once and whether its size must match a set quantity. Every async callback returns
 * early once dropView has cleared the view.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.model.RangeSession;
import com.renvorio.android.enterprise.model.ScmErrorModel;
import com.renvorio.android.enterprise.model.ScmScanningMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.RangeScanningModel;
import com.renvorio.android.enterprise.mvp.model.ScmRepo;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.CodeInfo;
import com.melletra.mobile.android_api.model.QA.RangeUploadData;
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;
import com.melletra.mobile.android_api.model.QA.StcData;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RangeScanningPresenter implements RangeScanningContract.Presenter{
    RangeScanningContract.View view;
    RangeScanningModel repo;
    /**
     * Holds all progress through its scanning mode and RangeSession; initSession must set it
     * before any other method runs.
     */
    ScmSession scmSession;
    /**
     * Cached RangeSession read by createUploadData, initUploads and prepareLuSelfAssociation; each
     * upload path assigns it just before building upload data, so it is null or stale until then.
     */
    RangeSession rangeSession;

    public RangeScanningPresenter(RangeScanningModel repository, RangeScanningContract.View view) {
        this.view = view;
        this.repo = repository;
    }

    @Override
    public void initSession(ScmSession scmSession) {
        Logger.d(" RangeScanningPresenter   initSession");
        this.scmSession = scmSession;
        this.scmSession.setRangeSession(new RangeSession());

        // The RangeSession was just replaced, so the completed flag is read from a fresh
        // RangeSession; in association mode the LU has to be scanned before the first code.
        if(scmSession.isAssociationMode() && !scmSession.getRangeSession().getAssociationCompleted()){
            scmSession.setScanningMode(ScmScanningMode.ASSOCIATE);
            view.enableLuScan(scmSession.getAssociateToName());
        }else{
            scmSession.setScanningMode(ScmScanningMode.FIRST_CODE);
            view.disableLuScan();
            view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
        }

        view.disableNonRange();
    }

    @Override
    public ScmSession getScmSession() {
        return scmSession;
    }

    @Override
    public void processScanResult(BarcodeData mReadingResult) {

        // Codes whose match origin is PROOFSHEET are refused before any mode handling, so they
        // never change the session.
        if (mReadingResult.getMatcherResult().getOrigin() == CodeOrigin.PROOFSHEET) {
             view.showIncorrectCode();
            return;
        }

        String verifyMsg;
        Logger.d(scmSession.getScanningMode().name());
        // Each mode runs the same two checks against the regex for its step: the scan's format
        // first, then the code id's details. The first non-null message is shown and the mode
        // stays as it was, so the user can scan again. A mode without a case here, such as BUNDLE,
        // ignores the scan.
        switch (scmSession.getScanningMode()){
            case ASSOCIATE:
                //check if submitted code matches the format
                verifyMsg = repo.verifyLuScanFormat(scmSession.getAssociateToRegex(), mReadingResult);
                // Both checks run before either result is looked at, so the details check runs
                // even when the format check has already failed.
                String verifyLuCode = repo.verifyLuDetails(scmSession.getAssociateToRegex(),
                                                                    mReadingResult.getMatcherResult().getCodeId());
                if(null != verifyMsg) {
                    view.showGenericError(verifyMsg);
                }else if(null != verifyLuCode) {
                    view.showGenericError(verifyLuCode);
                }else{
                    scmSession.setScanningMode(ScmScanningMode.FIRST_CODE);
                    scmSession.getRangeSession().setAssociateToCode(mReadingResult.getMatcherResult().getCodeId());
                    // The matcher's matches flag is stored as associateToSelf, which later makes
                    // initUploads send a self-association upload before the range.
                    scmSession.getRangeSession().setAssociateToSelf(mReadingResult.getMatcherResult().getMatches());
                    view.updateAssociationInfo(scmSession.getAssociateToName(), ""+mReadingResult.getMessage());
                    view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
                    view.playSound();
                }
                break;
            case FIRST_CODE:
                Logger.d(mReadingResult.getMatcherResult().getCodeId());
                verifyMsg = repo.verifyLuScanFormat(scmSession.getAssociateFromRegex(), mReadingResult);
                String verifyFnLuCode = repo.verifyLuDetails(scmSession.getAssociateFromRegex(),
                        mReadingResult.getMatcherResult().getCodeId());
                if(null != verifyMsg) {
                    view.showGenericError(verifyMsg);
                }else if(null != verifyFnLuCode) {
                    view.showGenericError(verifyFnLuCode);
                }else {
                    // A scan that passed both checks but did not match the matcher is refused with
                    // a snackbar and the first-code prompt is shown again; the sound plays in
                    // either case.
                    if(mReadingResult.getMatcherResult().getMatches()) {
                        processFirstCode(mReadingResult.getMatcherResult().getCodeId());
                    }else{
                        view.snackBarMsg(R.string.invalid_st_code);
                        view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
                    }
                    view.playSound();
                }
                break;
            case LAST_CODE:
                //check if submitted code matches the format
                verifyMsg = repo.verifyLuScanFormat(scmSession.getAssociateFromRegex(), mReadingResult);
                String verifyLastLu = repo.verifyLuDetails(scmSession.getAssociateFromRegex(),
                        mReadingResult.getMatcherResult().getCodeId());
                if(null != verifyMsg) {
                    view.showGenericError(verifyMsg);
                }else if(null != verifyLastLu){
                    view.showGenericError(verifyLastLu);
                }else {
                    // Same as the first-code step, but a match goes to processLastCode and a miss
                    // prompts for the second code again.
                    if(mReadingResult.getMatcherResult().getMatches()) {
                        processLastCode(mReadingResult.getMatcherResult().getCodeId());
                    }else{
                        view.snackBarMsg(R.string.invalid_st_code);
                        view.enableSecondCodeScan(scmSession.getAssociateFromLuName());
                    }
                    view.playSound();
                }
                break;
        }
    }

    @Override
    public void process3rdPartyCode(BarcodeData mReadingResult) {

        if (mReadingResult.getMatcherResult().getOrigin() == CodeOrigin.PROOFSHEET) {
            view.showIncorrectCode();
            return;
        }

        String verifyMsg;
        // Third-party codes are only taken for the ASSOCIATE step; in any other mode the camera
        // just resumes.
        if(scmSession.getScanningMode() != ScmScanningMode.ASSOCIATE){
            view.resumeCamera();
        }else {
            //check if submitted code matches the format
            verifyMsg = repo.verifyLuScanFormat(scmSession.getAssociateToRegex(), mReadingResult);
            String verifyLuCode = repo.verifyLuDetails(scmSession.getAssociateToRegex(),
                    mReadingResult.getMatcherResult().getCodeId());
            if(null != verifyMsg) {
                view.showGenericError(verifyMsg);
            }else if(null != verifyLuCode) {
                view.showGenericError(verifyLuCode);
            }else{
                // Unlike the scanner path, associateToSelf is not set here, so it keeps the
                // RangeSession's current value.
                scmSession.setScanningMode(ScmScanningMode.FIRST_CODE);
                scmSession.getRangeSession().setAssociateToCode(mReadingResult.getMatcherResult().getCodeId());
                view.updateAssociationInfo(scmSession.getAssociateToName(), ""+mReadingResult.getMessage());
                view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
                view.playSound();
            }
        }
    }

    @Override
    public void associateManually(String manualId){
        // A typed id has no BarcodeData, so only the details check runs, and no sound is played on
        // success.
        String verifyMsg = repo.verifyLuDetails(scmSession.getAssociateToRegex(), manualId);
        if(null != verifyMsg) {
            view.showGenericError(verifyMsg);
        }else{
            scmSession.setScanningMode(ScmScanningMode.FIRST_CODE);
            scmSession.getRangeSession().setAssociateToCode(manualId);
            view.updateAssociationInfo(scmSession.getAssociateToName(), ""+manualId);
            view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
        }
    }

    @Override
    public void initRescan() {
        // Shows the prompt for the current step again; modes without a case, such as BUNDLE, show
        // nothing.
        switch (scmSession.getScanningMode()){
            case ASSOCIATE:
                view.enableLuScan(scmSession.getAssociateToName());
                break;
            case FIRST_CODE:
                view.enableFirstCodeScan(scmSession.getAssociateFromLuName());
                break;
            case LAST_CODE:
                view.enableSecondCodeScan(scmSession.getAssociateFromLuName());
                break;
        }
    }

    @Override
    public void resetRangeScan() {
        view.clearViews();
        // initSession installs a new RangeSession of its own, which also drops the STC settings,
        // so fetchStcData must run after it to load them again.
        scmSession.setRangeSession(new RangeSession());
        initSession(scmSession);
        fetchStcData();
    }

    public void processLastCode(String lastCodeMessage) {

        // A last code equal to the first code's extended id is refused locally, before any network
        // call; this needs the first code to be set already.
        if(lastCodeMessage.equals(scmSession.getRangeSession().getFirstCode().getExtendedId())){
            view.showAlreadyScannedPopup();
            return;
        }

        view.showProgress();
        repo.verifyCodeInfo(lastCodeMessage, new ScmRepo.ScmCodeCallback() {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                if(view == null){return;}
                Logger.d("verify code info ok!!!  processLastCode");
                view.hideProgress();

                // verifyResponse reads the scanning mode, which is still LAST_CODE here, so the
                // checks against the first code apply.
                ScmErrorModel verifyResponse = verifyResponse(codeInfo);
                if(verifyResponse.isUploadReady()) {

                    // An activation status of 1 turns on overwrite for the whole range session;
                    // other values leave the flag as it was.
                    if (codeInfo.getCode().getActivationStatus() == 1) {
                        scmSession.getRangeSession().setOverwriteEnabled(true);
                    }
                    scmSession.setScanningMode(ScmScanningMode.LAST_CODE);
                    scmSession.getRangeSession().setLastCode(codeInfo);

                    // With auto submission on, the range is uploaded at once, after a quantity
                    // check if one is enforced; otherwise the summary screen takes over the
                    // session.
                    if (autoSubmission()) {
                        if (enforceQtyCheck()) {
                            dealWithCodesQuantity(false);
                        } else {
                            // createUploadData and initUploads read the rangeSession field, so it
                            // must point at the current RangeSession before they run.
                            rangeSession = scmSession.getRangeSession();
                            RangeUploadData uploadData = createUploadData(false);
                            initUploads(uploadData);
                        }
                    } else {
                        view.switchToSummaryScreen(scmSession);
                    }

                }else{
                    view.showCompoundError(verifyResponse.getError());
                }
            }

            @Override
            public void onError(int errorCode, String srvErrCode, String errorMessage) {
                if(view == null){return;}

                view.hideProgress();
                // The same mapping is used by every callback here: -2 shows the network popup, 401
                // shows the logout dialog and wipes the token and database, and any other code is
                // shown as a common error.
                switch (errorCode){
                    case -2: view.showNetworkIssuePopup(); break;
                    case 401: view.showLogoutDialog(); repo.wipeTokenAndDb(); break;
                    default: view.showCommonError(errorCode, srvErrCode, errorMessage); break;
                }
            }
        });
    }

    /**
     * Compares the inclusive range size with the quantity from the STC settings. On a mismatch the
     * view gets both numbers and the override flag; otherwise the range is uploaded with override
     * as given.
     */
    public void dealWithCodesQuantity(Boolean override) {
        if(totalCodes() != scmSession.getRangeSession().quantity){
            view.showQtyError(scmSession.getRangeSession().quantity, totalCodes(), override);
        }else{
            uploadDefaultRange(override);
        }
    }

    /**
     * Inclusive count of codes between the two bounds: first sequence 10 and last sequence 19 give
     * 19 - 10 + 1 = 10. Both codes must be set.
     */
    private int totalCodes() {
        return scmSession.getRangeSession().getLastCode().getCode().getSequence() -
                                    scmSession.getRangeSession().getFirstCode().getCode().getSequence() +1;
    }

    public void processFirstCode(String message) {
        Logger.d("start to process fist code::" + message);

        view.showProgress();
        repo.verifyCodeInfo(message, new ScmRepo.ScmCodeCallback() {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                if(view == null){return;}
                Logger.d("verify code info ok!!!  processFirstCode");
                view.hideProgress();

                // Runs while the mode is still FIRST_CODE, so only the self-association check
                // applies; the mode moves to LAST_CODE only after the code passes.
                ScmErrorModel verifyResponse = verifyResponse(codeInfo);
                if(verifyResponse.isUploadReady()) {
                    if (codeInfo.getCode().getActivationStatus() == 1) {
                        scmSession.getRangeSession().setOverwriteEnabled(true);
                    }
                    scmSession.setScanningMode(ScmScanningMode.LAST_CODE);
                    scmSession.getRangeSession().setFirstCode(codeInfo);
                    view.updateFirstCodeInfo(codeInfo.getExtendedId());
                    view.enableSecondCodeScan(scmSession.getAssociateFromLuName());

                }else{
                    view.showCompoundError(verifyResponse.getError());
                }
            }

            @Override
            public void onError(int errorCode, String srvErrCode, String errorMessage) {
                if(view == null){return;}

                view.hideProgress();
                switch (errorCode){
                    case -2: view.showNetworkIssuePopup(); break;
                    case 401: view.showLogoutDialog(); repo.wipeTokenAndDb(); break;
                    default: view.showCommonError(errorCode, srvErrCode, errorMessage); break;
                }
            }
        });
    }

    /**
     * Starts from a ready model and clears it on each failed check. A result that is not the
     * user's own code, or has no code, returns at once with not_your_company. Later checks do not
     * return, so when several fail the last one's error wins. For example, a last code with a
     * lower sequence in another bundle ends with different_bundle.
     */
    public ScmErrorModel verifyResponse(CodeInfo codeInfo) {
        Logger.d("===verifyResponse");
        Logger.json(codeInfo);

        ScmErrorModel model = new ScmErrorModel();
        model.setUploadReady(true);

        //check the codes belong to your company
        if(!codeInfo.isIsMyCode() || codeInfo.getCode()==null){
                model.setUploadReady(false);
                model.setError(R.string.not_your_company);
                return model;
        }

        if(codeInfo.getCampaign() != null){
            // The session's campaign id is parsed with Integer.valueOf here, so a non-numeric
            // value throws NumberFormatException.
            if(codeInfo.getCampaign().getId() != Integer.valueOf(scmSession.getCampaignId())) {
                Logger.d("fromServer:"+codeInfo.getCampaign().getId()+" fromLocal::"+Integer.valueOf(scmSession.getCampaignId()));
                model.setUploadReady(false);
                model.setError(R.string.not_your_campaign);
            }
        }

        //second code cannot be the same as the first code
        //second code sequence number cannot be lower than first code sequence number
        //second code cannot belong to different bundle then first code
        switch (scmSession.getScanningMode()){
            case FIRST_CODE:
                // Scanning the associate-to code itself as a range code counts as
                // self-association: the error is set to 0, the mode is kept and the view's own
                // popup is shown.
                if(codeInfo.getExtendedId().equals(scmSession.getRangeSession().associateToCode)){
                    model.setError(0);
                    model.setUploadReady(false);
                    scmSession.setScanningMode(ScmScanningMode.FIRST_CODE);
                    view.showSelfAssociationError();
                }

                break;
            case LAST_CODE:
                // These checks need the first code, its code and bundle, and the new code's bundle
                // to be non-null.
                if(scmSession.getRangeSession().getFirstCode().getExtendedId().equals(codeInfo.getExtendedId())){
                    model.setError(R.string.duplicate_code);
                    model.setUploadReady(false);
                }

                if(scmSession.getRangeSession().getFirstCode().getCode().getSequence() >
                                    codeInfo.getCode().getSequence()){
                    model.setError(R.string.invalid_sequence);
                    model.setUploadReady(false);
                }

                if(scmSession.getRangeSession().getFirstCode().getBundle().getId() !=
                                    codeInfo.getBundle().getId()){
                    model.setError(R.string.different_bundle);
                    model.setUploadReady(false);
                }

                if(codeInfo.getExtendedId().equals(scmSession.getRangeSession().associateToCode)){
                    model.setError(0);
                    model.setUploadReady(false);
                    scmSession.setScanningMode(ScmScanningMode.LAST_CODE);
                    view.showSelfAssociationError();
                }

                break;
        }

        return model;
    }

    @Override
    public void takeView(RangeScanningContract.View view) { this.view = view; }

    @Override
    public void dropView() { this.view = null; }

    /**
     * Takes the rest of the first code's bundle as the range. BUNDLE mode makes createUploadData
     * send only the first id with completeSequence set to true.
     */
    @Override
    public void enableBundleScanning(Boolean override) {
        scmSession.setScanningMode(ScmScanningMode.BUNDLE);
        rangeSession = scmSession.getRangeSession();

        if(!autoSubmission()){
            view.switchToSummaryScreen(scmSession);
            return;
        }

        if(enforceQtyCheck()) {
            // Codes left in the bundle from the first code on: bundle quantity 100 and first
            // sequence 91 give 100 - 91 + 1 = 10, which must equal the STC quantity.
            int currentQty = rangeSession.firstCode.getBundle().getQuantity() - rangeSession.firstCode.getCode().getSequence() + 1;
            if (currentQty != rangeSession.quantity) {
                view.showQtyError(scmSession.getRangeSession().quantity, currentQty, override);
            }else{
                uploadDefaultRange(override);
            }
        }else{
            uploadDefaultRange(override);
        }
    }

    @Override
    public void fetchStcData() {
        view.showProgress();
        // Defaults are set before the lookup so settings from an earlier product or LU never
        // linger; they stay in force when the product field is missing or the request fails.
        scmSession.getRangeSession().setStcParams(false, false,false, 0);
        // The product field must hold an integer string, since it is parsed with Integer.valueOf.
        if(scmSession.getScmFields() != null && scmSession.getScmFields().containsKey("product")) {
            repo.checkStcData(Integer.valueOf(scmSession.getScmFields().get("product")),
                    new ScmRepo.StcDataCb() {
                        @Override
                        public void onValidData(StcData stcData) {
                            if(view == null){return;}

                            view.hideProgress();
                            if(stcData.getPackSizes() != null){
                                // Only packs whose LU matches the associate-to LU name, ignoring
                                // case, apply. If several match, the last one's settings win; if
                                // none match, the defaults remain.
                                for(StcData.Pack pack : stcData.getPackSizes()){
                                    if(pack != null && pack.getLu() != null &&
                                            scmSession.getAssociateToLuName() != null &&
                                            pack.getLu().equalsIgnoreCase(scmSession.getAssociateToLuName())){
                                        scmSession.getRangeSession().setStcParams(pack.getEnforceQtyCheck(), pack.getApplyToRemaining(),
                                                pack.getAutosubmission(), pack.getQuantity());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNotFound() {
                            if(view == null){return;}

                            view.hideProgress();
                            scmSession.getRangeSession().setStcParams(false, false,false, 0);
                        }

                        @Override
                        public void onError(int errorCode, String srvErrCode, String errorMessage) {
                            if(view == null){return;}

                            view.hideProgress();
                            switch (errorCode){
                                case -2: view.showNetworkIssuePopup(); break;
                                case 401: view.showLogoutDialog(); repo.wipeTokenAndDb(); break;
                                default: view.showCommonError(errorCode, srvErrCode, errorMessage); break;
                            }
                        }
                    });
        }else{
            view.hideProgress();
        }
    }

    /**
     * These getters read the RangeSession fields, so they reflect the most recent fetchStcData.
     */
    @Override
    public Boolean applyToRemaining() {
        return scmSession.getRangeSession().applyToRemaining;
    }

    @Override
    public Boolean enforceQtyCheck() {
        return scmSession.getRangeSession().enforceQtyCheck;
    }

    @Override
    public Boolean autoSubmission() { return scmSession.getRangeSession().autosubmission; }

    @Override
    public ScmScanningMode getScanningMode() {
        return scmSession.getScanningMode();
    }

    @Override
    public void uploadDefaultRange(Boolean override) {
        // Refreshed here because createUploadData and initUploads read this field rather than the
        // session.
        rangeSession = scmSession.getRangeSession();
        RangeUploadData uploadData = createUploadData(override);
        initUploads(uploadData);
    }

    @Override
    public void undoLastStep() {
        // Drops only the last code and goes back to LAST_CODE, so the first code is kept and
        // initRescan shows the second-code prompt.
        scmSession.getRangeSession().setLastCode(null);
        scmSession.setScanningMode(ScmScanningMode.LAST_CODE);
        initRescan();
    }

    public void initUploads(RangeUploadData uploadData) {
        // When associateToSelf is set, a self-association upload goes first and the range upload
        // is sent only after it succeeds; a failure stops the chain. Progress stays shown between
        // the two requests.
        if(rangeSession.getAssociateToSelf()) {
            view.showProgress();
            ScmUploadData selfData = prepareLuSelfAssociation();
            repo.uploadScmData(selfData, new ScmRepo.ScmDataUploadedCb() {
                @Override
                public void onUploaded(ScmUploadResponse scmUploadResponse) {
                    if(view == null){return;}

                    uploadRangeData(uploadData);
                }

                @Override
                public void onError(int errorCode, String srvErrCode, String errorMessage) {
                    if(view == null){return;}

                    view.hideProgress();
                    switch (errorCode){
                        case -2: view.showNetworkIssuePopup(); break;
                        case 401: view.showLogoutDialog(); repo.wipeTokenAndDb(); break;
                        default: view.showCommonError(errorCode, srvErrCode, errorMessage); break;
                    }
                }
            });
        }else{
            uploadRangeData(uploadData);
        }
    }

    public void uploadRangeData(RangeUploadData uploadData) {
        view.showProgress();
        repo.uploadRangeScan(uploadData, new ScmRepo.RangeScanUploadedCb() {
            @Override
            public void onUploaded(RangeUploadResponse rangeUploadResponse) {
                if(view == null){return;}

                view.hideProgress();
                view.backToFillFragment(scmSession);
            }

            @Override
            public void onError(int errorCode, String srvErrCode, String errorMessage) {
                if(view == null){return;}

                view.hideProgress();
                switch (errorCode){
                    case -2: view.showNetworkIssuePopup(); break;
                    case 401: view.showLogoutDialog(); repo.wipeTokenAndDb(); break;
                    // Error 9104 gets its own popup for codes that are already activated; other
                    // codes are handled as in the other callbacks.
                    case 9104: view.alreadyActivatedCodesPopup(); break;
                    default: view.showCommonError(errorCode, srvErrCode,  errorMessage); break;
                }
            }
        });
    }

    /**
     * Builds one item from the session's SCM field map with the LU code written under both the LU
     * key and extended_id; the data key names extended_id, the field just filled. Requires
     * rangeSession to be set.
     */
    public ScmUploadData prepareLuSelfAssociation() {
        List<Map<String,String>> list = new ArrayList<>();
        Map<String, String> scmFields = scmSession.getScmFields();
        // LU code goes into PF-specific field...
        scmFields.put(scmSession.getAssociateToLuKey(), rangeSession.getAssociateToCode());
        // ...and into generic field to enable association
        scmFields.put("extended_id", rangeSession.getAssociateToCode());
        list.add(scmFields);

        ScmUploadData data = new ScmUploadData();
        data.setDataKey("extended_id");
        data.setItems(list);

        return data;
    }

    public RangeUploadData createUploadData(Boolean override) {
        RangeUploadData rangeUploadData = new RangeUploadData();
        rangeUploadData.setExtendedId1(rangeSession.getFirstCode().getExtendedId());

        // BUNDLE mode has no last code, so only the first id is sent and completeSequence is set
        // to true instead.
        if (scmSession.getScanningMode() != ScmScanningMode.BUNDLE) {
            rangeUploadData.setExtendedId2(rangeSession.getLastCode().getExtendedId());
            rangeUploadData.setCompleteSequence(false);
        }else{
            rangeUploadData.setCompleteSequence(true);
        }

        //in case of association to some LU
        if(scmSession.isAssociationMode()){
            // LU code goes into PF-specific field
            scmSession.getScmFields().put(scmSession.getAssociateToLuKey(), rangeSession.getAssociateToCode());
        }

        // Attaches the session's SCM field map, which in association mode now holds the LU code as
        // well.
        rangeUploadData.setScmData(scmSession.getScmFields());
        rangeUploadData.setOverride(override);
        return rangeUploadData;
    }

}
