/*
 * Runs a scanning session that links scanned from LU numbers to one to number, and stops counting
 * once the session quantity is reached. initSessionData must run first, because it stores the
 * session keys and the map that every later step reads. fetchAndDisplayData then refills that map
 * from the stored associations. Each scan goes through processScanResult, repo.getExtendedId,
 * findExistingAssociationsIfAny and handleNewAssociation, and ends in an insert or an update. The
 * map holds each counted number as both key and value. Its size is what the view shows against
 * currentQty, and it decides whether back navigation is allowed.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.ScmAssociateFromScanningModel;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.google.gson.Gson;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.HashMap;
import java.util.Map;

public class ScmAssociateFromScanningPresenter implements ScmAssociateFromScanningContract.Presenter {
    
    /**
     * Set to null by dropView; the repository callbacks check it before they touch the screen.
     */
    ScmAssociateFromScanningContract.View view;
    ScmAssociateFromScanningModel repo;
    
    // session variables
    int currentQty;
    /**
     * These keys scope the repository calls of this session, and only initSessionData sets them.
     */
    String campaignId;
    String associateToNumber;
    String associateToLuKey;
    String associateFromLuKey;
    String associateFromLuName;
    
    /**
     * Serialized with Gson into the scm JSON of each association this presenter inserts or
     * updates.
     */
    Map<String, String> scmFields;
    
    /**
     * Held by reference from initSessionData, so the caller sees the same entries; it works as a
     * set of counted from numbers, each value equal to its key.
     */
    private HashMap<String, String> scanresultHash;
    
    public ScmAssociateFromScanningPresenter(ScmAssociateFromScanningModel repo,ScmAssociateFromScanningContract.View view) {
        this.repo = repo;
        this.view = view;
    }
    
    /**
     * method to fetch the from nums for the current session, update scanresult hashmap
     * and update screen header (current scanned and total qty to be scanned)
     */
    @Override
    public void fetchAndDisplayData() {
        // Cleared first so the map mirrors only the stored associations; after
        // deleteCustomRecords, for example, a refetch drops the deleted number from the count.
        scanresultHash.clear();

        repo.getAllAssociationsByToLuKeyAndToNumber(campaignId, associateToNumber, associateToLuKey, associateFromLuKey,
                list -> {
                    if (view == null) return;
                    for (ScmAssociation scmAssociation : list){
                        // A number stored twice collapses into one key, so the count is of
                        // distinct from numbers.
                        scanresultHash.put(scmAssociation.getAssociateFromLuNumber(), scmAssociation.getAssociateFromLuNumber());
                    }
                    view.updateTextMessage(scanresultHash.size(), currentQty + "");
                });
    }
    
    @Override
    public void processScanResult(BarcodeData result) {
        
        // Scans are ignored once the quota is met: with currentQty 5 and five numbers in the map,
        // nothing more is looked up or saved.
        if(scanresultHash.size() >= currentQty) return;

        String newValue = repo.getExtendedId(result.getMessage());
        
        // An empty extended id shows the null-result string and ends the scan before any lookup.
        if(TextUtils.isEmpty(newValue)) {
            view.showResultText(R.string.string_null);
            return;
        }
        
        findExistingAssociationsIfAny(newValue);
    }
    
    @Override
    public void initSessionData(int currentQty, String campaignId, String associateToNumber, String associateToLuKey, String associateFromLuKey, String associateFromLuName, Map<String, String> scmFields,  HashMap<String, String> scanresultHash) {
        this.currentQty = currentQty;
        this.campaignId = campaignId;
        this.associateToNumber = associateToNumber;
        this.associateToLuKey = associateToLuKey;
        this.associateFromLuKey = associateFromLuKey;
        this.scmFields = scmFields;
        this.associateFromLuName = associateFromLuName;
        this.scanresultHash = scanresultHash;

        // Shows the to number in its extended form, the same form used for scanned values.
        view.updateAssociateToNumber(repo.getExtendedId(associateToNumber));
    }
    
    @Override
    public void findExistingAssociationsIfAny(String newValue) {
        // The lookup is keyed by campaign, from LU key, scanned value and to LU key, with no to
        // number, so a match under any to number with these keys counts as already associated.
        repo.getExistingAssociationsByFromLuKeyExtendedIdAssociatedToKey(
                campaignId, associateFromLuKey, newValue, associateToLuKey, associations -> {
                    if(view == null) return;

                     if(associations.size() == 0) {
                        // campaign does not have this pallet yet
                        handleNewAssociation(newValue);
                    }
                    else {
                        //campaign already has this pallet -> inform user "already associated"
                        view.showAlreadyAssociatedMessage(associateFromLuName);
                    }
                });
    }
    
    @Override
    public void handleNewAssociation(String newValue) {
        view.showResultTextMessage(newValue);

        // create new record in DB and update hashmap & text view
        if(TextUtils.isEmpty(scanresultHash.get(newValue))) {
            scanresultHash.put(newValue, newValue);
            view.updateTextMessage(scanresultHash.size(), currentQty + "");
            // Back becomes available exactly when the count reaches the quota: with currentQty 3,
            // the third new number turns it on.
            if(scanresultHash.size() >= currentQty)
                view.showBackButton(true);
            else
                view.showBackButton(false);
            createAndSaveAssociation(newValue);
        } else {
            updateAssociation(newValue);
        }
    }
    
    @Override
    public void createAndSaveAssociation(String newValue) {
        // currentQty is stored on each record together with the session keys.
        ScmAssociation scmAssociation = ScmAssociation.getNewObject(campaignId, associateFromLuKey, newValue,
                associateToLuKey, associateToNumber, currentQty);
        scmAssociation.setAssociateToLuKey(associateToLuKey);
        scmAssociation.setScmJson(new Gson().toJson(scmFields));
        repo.insertScmAssociation(scmAssociation);
    }
    
    @Override
    public void updateAssociation(String newValue) {
        ScmAssociation scmAssociation = ScmAssociation.getNewObject(campaignId, associateFromLuKey, newValue,
                associateToLuKey, associateToNumber, currentQty);
        scmAssociation.setAssociateToLuKey(associateToLuKey);
        scmAssociation.setScmJson(new Gson().toJson(scmFields));
        // Differs from the insert path only by recording the repository's user name as updater.
        scmAssociation.setUpdateUser(repo.getUserName());
        repo.updateScmAssociation(scmAssociation);
    }
    
    /**
     * method to remove association for the passed From LU number .
     *
     * @param id - the from LU number of which the association is to be removed
     */
    @Override
    public void deleteCustomRecords(String id) {
        // Only the stored record is removed; the map keeps the number until fetchAndDisplayData
        // rebuilds it.
        repo.deleteCustomAssociations(campaignId, associateToNumber, associateToLuKey, associateFromLuKey, id);
    }
    
    @Override
    public void goBackClicked() {
        if(scanresultHash.size() >= currentQty) {
            view.backToSCMAssociateToFragment();
        } else {
            view.showToast(R.string.scan_next_set);
        }
    }

    @Override
    public void takeView(ScmAssociateFromScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
    
}
