/*
 * Drives a scanning session that either records single item codes or, in association mode, links
 * item codes to one scanned target code. In association mode, initSession starts in SCANNING_LU. A
 * valid target scan or associateManually then looks up the stored associations asynchronously.
 * processAssociations makes that code the active target, seeds the already-linked items and
 * switches to SCANNING_ITEM. Item scans are validated, deduplicated through scanresultHash and
 * saved through the model, as inserts for new codes and updates for repeats. The camera is
 * switched off while a code is processed and switched back on after a new item is recorded.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.model.NonRangeSession;
import com.renvorio.android.enterprise.model.ScmScanningMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.NonRangeScanningModel;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.renvorio.android.enterprise.util.AppConstants;
import com.renvorio.android.enterprise.util.TextUtil;
import com.google.gson.Gson;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.HashMap;
import java.util.List;

public class NonRangeScanningPresenter implements NonRangeScanningContract.Presenter {
    NonRangeScanningContract.View view;
    NonRangeScanningModel repo;
    /**
     * Set by initSession. Every scan and manual path reads it, so initSession must run first.
     */
    ScmSession scmSession;
    /**
     * Starts at 1 and grows by one per initNextSet; the view receives it when association mode
     * starts.
     */
    int numberOfAssociations = 1;
    /**
     * Created once in the constructor and attached to each session passed to initSession, so
     * successive sets share this one instance.
     */
    NonRangeSession nonRangeSession;

    /**
     * Item codes seen in the current set, each key mapped to itself. Its size is the count sent to
     * the view, and at 100 entries further item scans are ignored. Cleared by initSession.
     */
    private HashMap<String, String> scanresultHash = new HashMap<>();
    String TAG = "NonRangeScanningPresenter";
    /**
     * The target that item scans are linked to. It is an empty ScmAssociation until
     * processAssociations replaces it. initNextSet keeps the previous target until a new one is
     * processed.
     */
    ScmAssociation activeAssociation;

    public NonRangeScanningPresenter(NonRangeScanningModel repo, NonRangeScanningContract.View view) {
        this.nonRangeSession = new NonRangeSession();
        this.activeAssociation = new ScmAssociation();
        this.repo = repo;
        this.view = view;
    }

    @Override
    public void takeView(NonRangeScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initSession(ScmSession session) {
        // Clearing the seen codes makes each set count from zero.
        scanresultHash.clear();
        scmSession = session;
        view.toggleCameraStatus(false);
        session.setNonRangeSession(nonRangeSession);
        // Association mode first asks for the target code and reports the set number. Otherwise
        // item scanning starts at once with false as the manual flag.
        if(session.isAssociationMode()) {
            session.setScanningMode(ScmScanningMode.SCANNING_LU);
            view.initAssociationMode(session.getAssociateToName(), numberOfAssociations);
        } else if (!session.isAssociationMode()){
            session.setScanningMode(ScmScanningMode.SCANNING_ITEM);
            view.startItemScanMode(session.getAssociateFromLuName(),false);
        }
    }

    @Override
    public ScmSession getScmSession() {
        return scmSession;
    }

    @Override
    public void processScanResult(BarcodeData mReadingResult) {
        // Proofsheet codes are rejected before the camera is touched, so the camera keeps its
        // current state.
        if(mReadingResult.getMatcherResult().getOrigin() == CodeOrigin.PROOFSHEET) {
            view.showIncorrectCode();
            return;
        }
        // From here the camera stays off unless a new item is recorded. Errors, duplicates, the
        // 100-code limit and target scans all leave it off.
        view.toggleCameraStatus(false);
        switch (scmSession.getScanningMode()) {
            case SCANNING_ITEM: {
                // Item codes are checked against the item regex unless the item key is exactly
                // extended_id. A non-null message from either check is shown and stops processing,
                // and a format error takes precedence.
                if(!scmSession.getAssociateFromLuKey().equals("extended_id")) {
                    String luScan = repo.verifyLuScanFormat(scmSession.getAssociateFromRegex(), mReadingResult);
                    String luDetails = repo.verifyLuDetails(scmSession.getAssociateFromRegex(), mReadingResult.getMatcherResult().getCodeId());
                    if (luScan != null) {
                        view.showGenericError(luScan);
                        return;
                    } else if (luDetails != null) {
                        view.showGenericError(luDetails);
                        return;
                    }
                }
                if(scmSession.isAssociationMode()) {
                    // Scanning the active target code as an item is refused as a self-association.
                    if (activeAssociation != null && activeAssociation.getAssociateToLuNumber().equals(mReadingResult.getMatcherResult().getCodeId())) {
                        view.showSelfAssociationError();
                    } else {
                        if (scanresultHash.size() == 100) {
                            return;
                        } else {
                            String extendedId = mReadingResult.getMatcherResult().getCodeId();
                            // Example: with A and B held, scanning C makes the count 3 and inserts
                            // an association. Scanning A again sends an update for A and shows the
                            // already-scanned popup.
                            if (TextUtils.isEmpty(scanresultHash.get(extendedId))) {
                                scanresultHash.put(extendedId, extendedId);
                                view.updateScansCount(scanresultHash.size(), true);
                                createAndSaveAssociation(extendedId);
                                view.playSound();
                                view.toggleCameraStatus(true);
                            } else {
                                view.toggleCameraStatus(false);
                                updateAssociation(extendedId);
                                view.showAlreadyScannedPopup();
                            }
                        }
                    }
                } else {
                    // Plain item scans use the same 100-code limit, then pass the code id and the
                    // matcher's matches flag as ourCode.
                    if (scanresultHash.size() == 100) return;
                    processScmTagsUpdate(mReadingResult.getMatcherResult().getCodeId(), mReadingResult.getMatcherResult().getMatches());
                }
                break;
            }
            case SCANNING_LU: {
                // Target codes are always checked against the target regex, whatever the item key.
                String luScan = repo.verifyLuScanFormat(scmSession.getAssociateToRegex(), mReadingResult);
                String luDetails = repo.verifyLuDetails(scmSession.getAssociateToRegex(), mReadingResult.getMatcherResult().getCodeId());

                if (luScan != null) {
                    view.showGenericError(luScan);
                    return;
                } else if (luDetails != null) {
                    view.showGenericError(luDetails);
                } else {
                    view.playSound();
                    // The lookup uses the session id as a string and the raw message as the target
                    // number, while processAssociations receives the matcher's code id. The
                    // callback drops the result if the view has been detached.
                    repo.getAllAssociationsByToLuKeyAndToNumber("" + scmSession.get_id(), mReadingResult.getMessage(),
                            scmSession.getAssociateToLuKey(), scmSession.getAssociateFromLuKey(),
                            (List<ScmAssociation> mScmAssociationList) -> {
                                if (view == null) return;
                               processAssociations(mScmAssociationList, mReadingResult.getMatcherResult().getMatches(), mReadingResult.getMatcherResult().getCodeId());
                            });
                }
            }
        };
    }

    @Override
    public void process3rdPartyCode(BarcodeData mReadingResult) {
        if(mReadingResult.getMatcherResult().getOrigin() == CodeOrigin.PROOFSHEET) {
            view.showIncorrectCode();
            return;
        }
        // In item mode with an item key of extended_id, compared case-insensitively here,
        // third-party codes are ignored and only the camera is re-enabled. Every other case goes
        // through processScanResult.
        if (scmSession.getScanningMode() == ScmScanningMode.SCANNING_ITEM) {
            if (scmSession.getAssociateFromLuKey().equalsIgnoreCase("extended_id")) {
                view.toggleCameraStatus(true);
            } else {
                processScanResult(mReadingResult);
            }
        } else {
            processScanResult(mReadingResult);
        }
    }

    public void createAndSaveAssociation(String extendedId) {
        // The builder's target key is then overwritten with the session's target key. Target
        // number and target code both take the active target's number, and the session's SCM
        // fields are stored as Gson JSON.
        ScmAssociation mScmAssociation = ScmAssociation.getNewAssociation(scmSession.get_id(), scmSession.getAssociateFromLuKey(),
                extendedId, activeAssociation.getAssociateToLuKey(), activeAssociation.getAssociateToLuNumber());

        mScmAssociation.setAssociateToLuKey(scmSession.getAssociateToLuKey());
        mScmAssociation.setScmJson(new Gson().toJson(scmSession.getScmFields()));
        mScmAssociation.setAssociateWithSelf(activeAssociation.getAssociateWithSelf());
        mScmAssociation.setAssociateToLuNumber(activeAssociation.getAssociateToLuNumber());
        mScmAssociation.setAssociateToLuCode(activeAssociation.getAssociateToLuNumber());
        repo.insertScmAssociation(mScmAssociation);
    }

    public void updateAssociation(String extendedId) {
        // Built like a new association, but also stamped with the current user's email and sent as
        // an update instead of an insert.
        ScmAssociation mScmAssociation = ScmAssociation.getNewAssociation(scmSession.get_id(), scmSession.getAssociateFromLuKey(),
                extendedId, activeAssociation.getAssociateToLuKey(), activeAssociation.getAssociateToLuNumber());
        mScmAssociation.setAssociateToLuKey(scmSession.getAssociateToLuKey());
        mScmAssociation.setScmJson(new Gson().toJson(scmSession.getScmFields()));
        mScmAssociation.setUpdateUser(MainApplication.user.getEmail());
        mScmAssociation.setAssociateWithSelf(activeAssociation.getAssociateWithSelf());
        mScmAssociation.setAssociateToLuNumber(activeAssociation.getAssociateToLuNumber());
        mScmAssociation.setAssociateToLuCode(activeAssociation.getAssociateToLuNumber());
        repo.updateScmAssociation(mScmAssociation);
    }

    /**
     * Both branches make extendedId the active target, with ourCode as its associate-with-self
     * flag, then switch to item scanning and show the association info. Only a non-empty list also
     * seeds the seen codes and reports the count.
     */
    public void processAssociations(List<ScmAssociation> scmAssociationList, boolean ourCode, String extendedId) {
        if(scmAssociationList.isEmpty()) {
            activeAssociation = new ScmAssociation();
            activeAssociation.setAssociateWithSelf(ourCode);
            activeAssociation.setAssociateToLuNumber(extendedId);
            activeAssociation.setAssociateToLuCode(extendedId);
            scmSession.setScanningMode(ScmScanningMode.SCANNING_ITEM);
            view.updateAssociationInfo(scmSession.getAssociateToName(), extendedId,
                    scmSession.getAssociateFromLuName(), scmSession.isAssociationMode());
        } else {
            // Add all already saved association numbers
            for (ScmAssociation association : scmAssociationList) {
                // Seeding turns a re-scan of an already-linked item into a duplicate. Example:
                // stored item numbers X, Y, X add two keys, so the count shown is 2.
                scanresultHash.put(association.getAssociateFromLuNumber(), association.getAssociateFromLuNumber());
            }

            // set active association
            activeAssociation = new ScmAssociation();
            activeAssociation.setAssociateWithSelf(ourCode);
            activeAssociation.setAssociateToLuNumber(extendedId);
            activeAssociation.setAssociateToLuCode(extendedId);

            // Display already associated luNumbers count
            view.updateScansCount(scanresultHash.size(), true);
            scmSession.setScanningMode(ScmScanningMode.SCANNING_ITEM);
            view.updateAssociationInfo(scmSession.getAssociateToName(), extendedId,
                    scmSession.getAssociateFromLuName(), scmSession.isAssociationMode());
        }
    }

    private void processScmTagsUpdate(String extendedId, boolean ourCode) {
        // A new code plays a sound, is counted and is inserted as waiting for upload with its
        // ourCode flag, and then the camera is re-enabled.
        if (TextUtil.isEmpty(scanresultHash.get(extendedId))) {
            view.playSound();
            scanresultHash.put(extendedId, extendedId);
            view.updateScansCount(scanresultHash.size(), scmSession.isAssociationMode());
            ScmOnlyUpdateItem onlyUpdateItem = new ScmOnlyUpdateItem();
            onlyUpdateItem.setSessionId(scmSession.get_id());
            onlyUpdateItem.setDataKeyValue(extendedId);
            onlyUpdateItem.setDataKey(scmSession.getAssociateFromLuKey());
            onlyUpdateItem.setOurCode(ourCode);
            onlyUpdateItem.setScmJson(new Gson().toJson(scmSession.getScmFields()));
            onlyUpdateItem.setStatus(AppConstants.UPLOAD_STATUS.WAIT_FOR_UPLOADING.getStatusTxt());
            repo.insertScmOnlyUpdateItem(onlyUpdateItem);
            view.toggleCameraStatus(true);
        } else {
            // A repeat is written as an update with UPDATED status and no ourCode flag. The popup
            // is shown and the camera stays off.
            ScmOnlyUpdateItem onlyUpdateItem = new ScmOnlyUpdateItem();
            onlyUpdateItem.setSessionId(scmSession.get_id());
            onlyUpdateItem.setStatus(AppConstants.UPLOAD_STATUS.UPDATED.getStatusTxt());
            onlyUpdateItem.setDataKeyValue(extendedId);
            onlyUpdateItem.setScmJson(new Gson().toJson(scmSession.getScmFields()));
            onlyUpdateItem.setDataKey(scmSession.getAssociateFromLuKey());
            repo.updateScmOnlyUpdateItem(onlyUpdateItem);
            view.showAlreadyScannedPopup();
        }
    }

    @Override
    public void associateManually(String extendedId) {
        // A typed id has no BarcodeData, so only the details check against the target regex runs
        // before the same lookup, with ourCode fixed to true.
        String luDetailsErrorMessage = repo.verifyLuDetails(scmSession.getAssociateToRegex(), extendedId);
        if(luDetailsErrorMessage!=null) {
            view.showGenericError(luDetailsErrorMessage);
        } else {
            repo.getAllAssociationsByToLuKeyAndToNumber("" + scmSession.get_id(), extendedId,
                    scmSession.getAssociateToLuKey(), scmSession.getAssociateFromLuKey(),
                    (List<ScmAssociation> mScmAssociationList) -> {
                        if (view == null) return;
                        processAssociations(mScmAssociationList, true, extendedId);
                    });
        }
    }

    @Override
    public void initNextSet() {
        // Example: after the first set the counter becomes 2, and initSession clears the seen
        // codes and, in association mode, asks for a new target.
        numberOfAssociations++;
        initSession(scmSession);
        view.toggleCameraStatus(false);
    }

}
