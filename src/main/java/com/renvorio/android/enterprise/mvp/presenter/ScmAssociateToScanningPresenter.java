/*
 * Presenter for the "associate to" scanning step, which takes a parent number from a barcode scan
 * or manual entry and decides where the flow goes next. processScanResult and manualIdUpdate store
 * the number, show it in the view and call processExistingAssociations. That method asks the model
 * for stored associations, and processAssociations picks a screen or popup from the count found
 * and currentQty. initSessionData must run first, because the lookup and delete calls read
 * campaignId, the LU keys and currentQty from the fields it sets.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.ScmAssociateToScanningModel;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.util.TextUtil;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.List;

/**
 * Holds session values in mutable fields that initSessionData, scans and manual entry all
 * overwrite; view is null between dropView and takeView.
 */
public class ScmAssociateToScanningPresenter implements ScmAssociateToScanningContract.Presenter{

    ScmAssociateToScanningContract.View view;
    ScmAssociateToScanningModel repo;
    String associateToNumber,associateToLuKey,associateFromLuKey;
    String campaignId;
    int currentQty;

    public ScmAssociateToScanningPresenter(ScmAssociateToScanningModel repo, ScmAssociateToScanningContract.View view){
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void updateAssociatetoNumber(String associateToNumber) {
        this.associateToNumber = associateToNumber;
    }

    @Override
    public void processScanResult(BarcodeData result) {
        // The scanned message becomes the number even when it fails the matcher; the mismatch only
        // turns off the parent association flag on the view.
        associateToNumber = result.getMessage();
        if (!result.getMatcherResult().getMatches()) view.changeParentAssociation(false);
        view.updateAssociateToNumber(associateToNumber);
        processExistingAssociations();
    }

    @Override
    public void initSessionData(int currentQty, String campignId, String associateToNumber, String associateToLuKey,
                                String associateFromLuKey) {
        this.currentQty = currentQty;
        this.campaignId = campignId;
        this.associateToNumber = associateToNumber;
        this.associateToLuKey = associateToLuKey;
        this.associateFromLuKey = associateFromLuKey;
    }

    @Override
    public void processExistingAssociations() {
        // The lookup filters by campaign, to-number, to-LU key and from-LU key; the result arrives
        // in a callback, possibly after dropView, hence the view check.
        repo.getAllAssociationsByToLuKeyAndToNumber(campaignId,associateToNumber,associateToLuKey,associateFromLuKey,associations -> {
            if (view == null) return;
            processAssociations(associations);
        });
    }

    /**
     * Only the first association's qtyPerUnit is compared. With currentQty 5: three records at
     * qtyPerUnit 5 go to from-scanning, and at qtyPerUnit 4 show the different-quantity popup.
     * Five records at 5 show the enough-scans popup, and at 4 are deleted before moving on. No
     * records pause the camera and ask to confirm deletion.
     */
    public void processAssociations(List<ScmAssociation> associations){
        if (associations.size() > 0 && associations.size() < currentQty){
            if (associations.get(0).getQtyPerUnit() == currentQty){
                view.switchToAssociateFromScanningFragment();
            }else {
                view.differentQtyPopup();
            }
        }else if (associations.size() >= currentQty){
            if (associations.get(0).getQtyPerUnit() == currentQty){
                view.enoughScansPopup();
            }else {
                // The stored records were made with another per-unit quantity, so they are removed
                // before scanning restarts; this delete omits the from-LU key used in the lookup.
                repo.deleteAssociateRecords(campaignId,associateToNumber,associateToLuKey);
                view.switchToAssociateFromScanningFragment();
            }
        }else {
            view.pauseCamera();
            view.deleteConfirmationPopup(associateToNumber);
        }
    }

    @Override
    public void deleteAssociateRecords() {
        repo.deleteAssociateRecords(campaignId,associateToNumber,associateToLuKey);
    }

    @Override
    public void manualIdUpdate(String key) {
        // The parent flag is cleared for every manual entry, but an empty key stops before the
        // view update and lookup.
        updateAssociatetoNumber(key);
        view.changeParentAssociation(false);
        if (!TextUtil.isEmpty(associateToNumber)){
            view.updateAssociateToNumber(associateToNumber);
            processExistingAssociations();
        }
    }

    @Override
    public void takeView(ScmAssociateToScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
