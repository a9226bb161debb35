/*
 * Shows and uploads a scanned code range held in the ScmSession passed to initSummary. initSummary
 * must run first, since every other method reads scmSession or rangeSession. initDisplayData
 * derives the code count from the first and last sequences, or from the bundle size in bundle
 * mode. Uploading may check that count against the expected quantity and may first upload an LU
 * self-association. It then sends the range and returns to the fill screen. Every upload callback
 * does nothing once the view has been dropped.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.RangeSession;
import com.renvorio.android.enterprise.model.ScmScanningMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.RangeScanSummaryModel;
import com.renvorio.android.enterprise.mvp.model.ScmRepo;
import com.melletra.mobile.android_api.model.QA.RangeUploadData;
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RangeScanSummaryPresenter implements RangeScanSummaryContract.Presenter {

    RangeScanSummaryContract.View view;
    RangeScanSummaryModel repo;
    /**
     * Set by initSummary. rangeSession is refreshed from it in uploadScanData and replaced in
     * resetRangeScan.
     */
    ScmSession scmSession;
    RangeSession rangeSession;

    public RangeScanSummaryPresenter(RangeScanSummaryModel repo, RangeScanSummaryContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void takeView(RangeScanSummaryContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initSummary(ScmSession scmSession) {
        this.scmSession = scmSession;
        this.rangeSession = scmSession.getRangeSession();
    }

    @Override
    public void initDisplayData() {
        if (scmSession.isAssociationMode()) {
            view.showLuCode(rangeSession.getAssociateToCode());
        } else {
            view.hideLuCode();
        }
        if (scmSession.getScanningMode() != ScmScanningMode.BUNDLE) {
            // The range count is inclusive: first sequence 5 and last sequence 14 give 14 - 5 + 1
            // = 10 codes. The bundle id becomes a string by concatenation.
            view.showCodesCount((rangeSession.getLastCode().getCode().getSequence() - rangeSession.getFirstCode().getCode().getSequence()) + 1, rangeSession.getFirstCode().getBundle().getId() + "");
            view.updateCodeDetails(rangeSession.getFirstCode().getCode().getSequence(), rangeSession.getFirstCode().getCode().getSerialNumber(),
                    rangeSession.getLastCode().getCode().getSequence(), rangeSession.getLastCode().getCode().getSerialNumber());
        } else {
            // In bundle mode the count runs from the first code to the end of the bundle: quantity
            // 50 and first sequence 5 give 50 - 5 + 1 = 46.
            view.showCodesCount((rangeSession.getFirstCode().getBundle().getQuantity() - rangeSession.getFirstCode().getCode().getSequence()) + 1, rangeSession.getFirstCode().getBundle().getId() + "");
            view.updateCodeDetails(rangeSession.getFirstCode().getCode().getSequence(), rangeSession.getFirstCode().getCode().getSerialNumber(),
                    0, "");
        }
    }

    @Override
    public Boolean enforceQtyCheck() {
        return scmSession.getRangeSession().enforceQtyCheck;
    }

    /**
     * When the computed total differs from the expected quantity, the view receives the expected
     * count, the actual count and the override flag, and nothing is uploaded.
     */
    public void dealWithCodesQuantity(Boolean override) {
        if (totalCodes() != scmSession.getRangeSession().quantity) {
            view.showQtyError(scmSession.getRangeSession().quantity, totalCodes(), override);
        } else {
            startProcessingData(createUploadData(override));
        }
    }

    /**
     * Uploads without any quantity check.
     */
    @Override
    public void uploadDefaultRange(Boolean override) {
        startProcessingData(createUploadData(override));
    }

    /**
     * Uses the same inclusive formulas as initDisplayData, but reads scmSession's current range
     * session instead of the rangeSession field.
     */
    private int totalCodes() {
        int codesTotal;
        if (scmSession.getScanningMode() == ScmScanningMode.BUNDLE) {
            codesTotal = ((scmSession.getRangeSession().getFirstCode().getBundle().getQuantity() - scmSession.getRangeSession().getFirstCode().getCode().getSequence())) + 1;
        } else {
            codesTotal = (((scmSession.getRangeSession().getLastCode().getCode().getSequence() - scmSession.getRangeSession().getFirstCode().getCode().getSequence()) + 1));
        }
        return codesTotal;
    }


    @Override
    public void uploadScanData(Boolean override) {
        // Re-reads the range session so the upload uses the session's current range.
        rangeSession = scmSession.getRangeSession();
        RangeUploadData uploadData = createUploadData(override);
        // With the check on, dealWithCodesQuantity builds its own upload data and may stop with a
        // quantity error.
        if (enforceQtyCheck()) {
            dealWithCodesQuantity(override);
        } else {
            startProcessingData(uploadData);
        }
    }

    /**
     * Progress is hidden only in an error callback or after the range upload succeeds, so each
     * path ends in uploadRangeData or an error.
     */
    public void startProcessingData(final RangeUploadData uploadData) {
        view.showProgress();
        // For a self-associated range, the LU association is stored first. The range upload starts
        // only from its success callback, so a failed association sends no range.
        if (rangeSession.getAssociateToSelf()) {
            repo.uploadScmData(prepareLuSelfAssociation(), new ScmRepo.ScmDataUploadedCb() {
                @Override
                public void onUploaded(ScmUploadResponse responseData) {
                    if (view == null)//check on activity/fragment lifecycle
                    {
                        return;
                    }
                    uploadRangeData(uploadData);

                }

                @Override
                public void onError(int errorCode, String errorTitle, String errorMessageDetail) {
                    if (view == null)//check on activity/fragment lifecycle
                    {
                        return;
                    }
                    view.hideProgress();
                    // Error code -2 shows the network popup. 401 shows the logout dialog and wipes
                    // the token and database. Any other code shows a generic error with the
                    // server's title and detail.
                    switch (errorCode) {
                        case -2:
                            view.showNetworkIssuePopup();
                            break;
                        case 401:
                            view.showLogoutDialog();
                            repo.wipeTokenAndDb();
                            break;
                        default:
                            view.showCommonError(errorCode, errorTitle, errorMessageDetail);
                            break;
                    }
                }
            });
        } else {
            uploadRangeData(uploadData);
        }
    }

    public void uploadRangeData(RangeUploadData uploadData) {
        repo.uploadRangeScan(uploadData, new ScmRepo.RangeScanUploadedCb() {

            @Override
            public void onUploaded(RangeUploadResponse response) {
                if (view == null)//check on activity/fragment lifecycle
                {
                    return;
                }
                view.hideProgress();
                view.backToFillFragment(scmSession);
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorMessageDetail) {
                if (view == null)//check on activity/fragment lifecycle
                {
                    return;
                }
                view.hideProgress();
                // Uses the same mapping as the association upload, plus 9104, which opens the
                // already-activated popup.
                switch (errorCode) {
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    case 9104:
                        view.alreadyActivatedCodesPopup();
                        break;
                    default:
                        view.showCommonError(errorCode, errorTitle, errorMessageDetail);
                        break;
                }
            }
        });
    }

    @Override
    public void resetRangeScan() {
        // A fresh RangeSession replaces both the field and the session's range, so the restarted
        // scan begins empty.
        this.rangeSession = new RangeSession();
        scmSession.setRangeSession(rangeSession);
        view.restartRangeScan(scmSession);
    }

    @Override
    public Boolean codesAlreadyActivated() {
        return rangeSession.getOverwriteEnabled();
    }

    /**
     * Builds a single-item SCM upload with extended_id as the data key. The item holds the SCM
     * fields plus the LU key and extended_id, both set to the associate-to code. Both keys are put
     * into the map that getScmFields returns.
     */
    public ScmUploadData prepareLuSelfAssociation() {
        List<Map<String, String>> dataList = new ArrayList();

        Map<String, String> entries = scmSession.getScmFields();
        entries.put(scmSession.getAssociateToLuKey(), rangeSession.getAssociateToCode());
        entries.put("extended_id", rangeSession.getAssociateToCode());


        dataList.add(entries);
        ScmUploadData scmUploadData = new ScmUploadData();
        scmUploadData.setDataKey("extended_id");
        scmUploadData.setItems(dataList);
        return scmUploadData;
    }

    /**
     * Bundle mode sends only the first extended id and marks the sequence complete. Other modes
     * send both ends with completeSequence false. In association mode the LU key is added to the
     * SCM fields before they are attached.
     */
    public RangeUploadData createUploadData(Boolean override) {
        RangeUploadData rangeUploadData = new RangeUploadData();

        rangeUploadData.setExtendedId1(rangeSession.getFirstCode().getExtendedId());
        if (scmSession.getScanningMode() != ScmScanningMode.BUNDLE) {
            rangeUploadData.setExtendedId2(rangeSession.getLastCode().getExtendedId());
            rangeUploadData.setCompleteSequence(false);
        } else {
            rangeUploadData.setCompleteSequence(true);
        }

        if (scmSession.isAssociationMode()) {
            scmSession.getScmFields().put(scmSession.getAssociateToLuKey(), rangeSession.getAssociateToCode());
        }
        rangeUploadData.setScmData(scmSession.getScmFields());
        rangeUploadData.setOverride(override);

        return rangeUploadData;
    }
}
