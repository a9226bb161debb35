/*
 * Presenter for the fill screen, working against one ScmSession that initialiseSessionData must
 * set before any other call. Model calls answer through callbacks, and each one checks for a
 * dropped view before touching it. checkPendingUploads and wipeExistingScans set the session's
 * ScmMode and save it, then send the view to scan summary or range scan. getScmValues and
 * updateScmField keep the view's list of checked SCM fields up to date.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.CampaignInfoModel;
import com.renvorio.android.enterprise.mvp.model.ScmManagementFillModel;
import com.renvorio.android.enterprise.room.ScmFieldData;

import java.util.ArrayList;
import java.util.List;

public class ScmManagementFillPresenter implements ScmManagementFillItemContract.Presenter {

    ScmManagementFillItemContract.View view;
    ScmManagementFillModel repo;
    ScmSession scmSession;

    public ScmManagementFillPresenter(ScmManagementFillModel repo, ScmManagementFillItemContract.View view){
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void initialiseSessionData(ScmSession session) {
        this.scmSession = session;
    }

    @Override
    public void checkExistingAssociations() {
        repo.getExistingAssociationsByFromLuKey(scmSession.getCampaignId(),
                scmSession.getAssociateFromLuKey(),(list) -> {
                    if (view == null) return;
                    view.hideProgress();
                    // Both a null result and an empty result mean no associations exist for the
                    // from-LU key.
                    if (list == null || list.size() < 1){
                        view.noExistingAssociations();
                    }
                    else {
                        view.existingAssociations();
                    }
        });
    }

    @Override
    public void updateScmField(ScmField scmFieldData, String key, Boolean refreshAll) {
        if (refreshAll){
            // When refreshAll is set, the full checked field list is reloaded after the update
            // finishes; otherwise no completion callback is passed.
            repo.updateScmField(scmFieldData, key, () -> getScmValues());
        }
        else {
            repo.updateScmField(scmFieldData, key, null);
        }
    }

    @Override
    public void updateAssociationInfo() {
        // 0 = visible, 8 = gone
        if (scmSession.getRangeScanEnabled() && scmSession.getAssociateFromLuName().equalsIgnoreCase("ITEM")){
            view.toggleRangeScanVisibility(0);
        }else {
            view.toggleRangeScanVisibility(8);
        }
        if (scmSession.isAssociationMode()){
            view.updateAssociationString(scmSession.getAssociateToName());
        }else {
            view.hideAssociationInfo();
        }
    }


    @Override
    public void checkPendingUploads() {
        // The session id is turned into a string for the model. In each outcome the mode is set
        // and saved before the view check, so the session is updated even if the view was already
        // dropped.
        repo.fetchPendingUploads(""+scmSession.get_id(),new CampaignInfoModel.AnyPendingScansCallback() {
            @Override
            public void onFetchedAssociations(String sessionId) {
                // Pending associations and pending scans both open scan summary; only the saved
                // mode differs.
                scmSession.setScmMode(ScmMode.PENDING_ASSOCIATIONS);
                repo.updateScmSession(scmSession,null);
                if (view == null) return;
                view.switchToScanSummaryWithPopup(scmSession);
            }

            @Override
            public void onFetchedScans(String sessionId) {
                scmSession.setScmMode(ScmMode.PENDING_SCANS);
                repo.updateScmSession(scmSession,null);
                if (view == null) return;
                view.switchToScanSummaryWithPopup(scmSession);
            }

            @Override
            public void onNothingFound() { //if nothing is found
                scmSession.setAssociateFromLuKey(scmSession.getAssociateFromLuKey());
                scmSession.setScmMode(ScmMode.NONE);
                repo.updateScmSession(scmSession,null);
                if (view == null) return;
                view.switchToRangeScan(scmSession);
            }
        });
    }

    @Override
    public void wipeExistingScans() { //wipes the pending uploads of this session's _id
        // The mode is reset to NONE only once the wipe completes, in its callback.
        repo.wipePendingUploads(""+scmSession.get_id(),()->{
            scmSession.setScmMode(ScmMode.NONE);
            repo.updateScmSession(scmSession,null);
            if (view == null) return;
            view.switchToRangeScan(scmSession);
        });
    }

    @Override
    public void getScmValues() {
        // The list is filled inside the callback; a null or empty result, or a dropped view,
        // leaves the view untouched.
        List<ScmField> checkedLuAttList = new ArrayList<>();
        repo.getCheckedScmFieldsByCampaignId(scmSession.getCampaignId(),(data) -> {
            if (view == null) return;
            if (data == null || data.size() < 1) return;
            for (int i = 0; i < data.size(); i++){
                ScmField simple = null;
                // A record whose getScmField throws is skipped just like one that returns null.
                try {
                    simple = data.get(i).getScmField();
                }
                catch (Exception e){
                }
                if (simple != null) checkedLuAttList.add(simple);
            }
            // The view is notified only when at least one field was read.
            if (checkedLuAttList.size() > 0){
                view.fetchedScmFieldsList(checkedLuAttList);
            }
        });
    }

    @Override
    public void takeView(ScmManagementFillItemContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
