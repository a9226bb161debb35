/*
 * Presenter for the item screen that builds and shows a campaign's SCM tags and keeps the
 * association part of the session current. initialiseData runs first. When SCM is on it fetches
 * the campaign tags, places the status and product tags from fetchBasicData before them and passes
 * everything to sortData. sortData hands the tags to the model, then updates the view from the
 * result and saves available fields in luFields. The regex helpers read luFields, so they give
 * results only after sortData's callback has run. Several methods change the shared scmSession and
 * save it through the repository.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.util.Log;

import com.renvorio.android.enterprise.common.models.SCMTagManager;
import com.renvorio.android.enterprise.model.ScmDbResult;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScmManagementItemModel;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.melletra.mobile.android_api.model.QA.ScmTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScmManagementItemPresenter implements ScmManagementItemContract.Presenter {

    ScmManagementItemContract.View view;
    ScmSession scmSession;
    ScmManagementItemModel repo;

    String text_activation,string_none,activation_unchanged,text_production;
    /**
     * Starts empty and is replaced in sortData's callback; the regex helpers find nothing until
     * then.
     */
    List<ScmField> luFields = new ArrayList<>();

    String TAG = ScmManagementItemPresenter.class.getSimpleName();

    public ScmSession getScmSession() {
        return scmSession;
    }

    public ScmManagementItemPresenter(ScmManagementItemModel repo, ScmManagementItemContract.View view){
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void checkOldData(List<ScmAssociation> checkData) {
        // Only the first association is used; an empty list changes nothing and leaves any
        // progress indicator visible.
        if (checkData.size() > 0){
            ScmAssociation scmAssociation = checkData.get(0);
            view.setAssociateToLuKey(scmAssociation.getAssociateToLuKey());
            view.updateCurrentQty(scmAssociation.getQtyPerUnit());
            view.hideProgress();
        }
    }

    @Override
    public void initialiseSessionData(ScmSession scmSession, String text_activation, String activation_unchanged, String text_production, String string_none) {
        this.scmSession = scmSession;
        this.text_activation = text_activation;
        this.activation_unchanged = activation_unchanged;
        this.text_production = text_production;
        this.string_none = string_none;
    }

    @Override
    public List<ScmTag> fetchBasicData() {
        // Reads the label strings and campaign products, so initialiseSessionData must come first.
        List<ScmTag> controlList = new ArrayList<>();
        controlList.add(SCMTagManager.getStatusTAG(text_activation,activation_unchanged));
        controlList.add(SCMTagManager.getProductTAG(scmSession.getCampaignProducts(),text_production));
        return controlList;
    }

    @Override
    public void sortData(List<ScmTag> allData) {
        repo.scmDataManipulation(scmSession.getSteTasks(), //processes the data based on ste Tasks
                scmSession.getCampaignId(),
                scmSession.getAssociateFromLuPosition(),
                scmSession.getAssociateFromLuKey(),
                scmSession.getAssociateFromLuName(),
                string_none,
                allData,(scmDbResult, allKeys, allNames, selectedPos, availableFields) -> {
            try {
                // A failure in any of these steps is caught and printed, so later steps in the
                // block are skipped without telling the view.
                luFields = availableFields;
                view.hideProgress();
                view.updateSpinnerInfo(allKeys,allNames);
                view.displayData(scmDbResult);
                updateItemRegex(scmSession.getAssociateFromLuName());
                // Always runs after a load, so the associate-to choice returns to the first
                // spinner entry each time data is shown.
                resetAssociationStatus();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public List<ScmTag> sortAccordingly(List<ScmTag> controlList) { //sorts the tags by position
        // Sorts in place by ascending position and returns the same list; for positions 3, 1, 2
        // the order becomes 1, 2, 3.
        Collections.sort(controlList,(field,other) ->{
            return field.getPosition() - other.getPosition();
        });
        return controlList;
    }

    @Override
    public void initialiseData() {
        if (scmSession.getScmEnabled()){
            view.showProgress();
            repo.getCampaignScmFields(scmSession.getCampaignId(),new ScmManagementItemModel.CampaignScmTagsCallback() { //fetches the campaign's SCM tags
                @Override
                public void onScmTags(List<ScmTag> tagList) {
                    if (view == null) return;
                    view.hideProgress();
                    List<ScmTag> allData = fetchBasicData(); //status and product tags
                    // The campaign tags are sorted on their own and added after the status and
                    // product tags, which keep the first two places.
                    allData.addAll(sortAccordingly(tagList));
                    sortData(allData); //processes the data based on ste Tasks
                }

                @Override
                public void onError(int statusCode,String errorMessageTitle, String errorMessage) {
                    if (view == null) return;
                    view.hideProgress();
                    switch (statusCode){
                        case -2:
                            view.showNetworkIssuePopup();
                            break;
                        case 401:
                            view.showLogoutDialog();
                            // A 401 shows the logout dialog and then wipes the stored token and
                            // database.
                            repo.wipeTokenAndDb();
                            break;
                        default:
                            view.handleCampignError(statusCode,errorMessageTitle,errorMessage);
                            break;
                    }
                }
            });
        }
        else {
            // Without SCM, only the status and product tags go to sortData.
            view.showProgress();
            sortData(fetchBasicData());
        }

    }

    @Override
    public void updateScmFieldUi(int position, ScmField scmFieldData, int uiHints) {
        repo.customUpdateScmField(scmSession.getCampaignId(),position, scmFieldData, uiHints);
    }

    @Override
    public void resetAssociationStatus() {
        scmSession.setAssociateToId(0);
        // Takes index 0 of both spinner lists, so both must hold at least one entry.
        scmSession.setAssociateToLuKey(scmSession.getAssociateToSpinnerKeysList().get(0));
        scmSession.setAssociateToLuName(scmSession.getAssociateToSpinnerNamesList().get(0));
        scmSession.setAssociateToRegex(null);
        repo.updateScmSession(scmSession,null);
    }

    public void updateAssociateToRegex(String luName){
        // Ends with the regex of the first field whose name or key equals luName, or null if none
        // match; an empty luFields leaves the old value.
        for (ScmField field: luFields){
            if (field.getName().equals(luName) || field.getKey().equals(luName)){
                scmSession.setAssociateToRegex(field.getRegex());
                break;
            }else {
                Log.d("CHECK ToREX","null");
                scmSession.setAssociateToRegex(null);
            }
        }
    }

    public void updateItemRegex(String luName){
        // Uses the same matching as updateAssociateToRegex but sets the from-side regex.
        for (ScmField field: luFields){
            if (field.getName().equals(luName) || field.getKey().equals(luName)){
                scmSession.setAssociateFromRegex(field.getRegex());
                break;
            }else {
                scmSession.setAssociateFromRegex(null);
            }
        }
    }

    public void updateSession(ScmSession scmSessionNew){
        this.scmSession = scmSessionNew;
        // The session returned by the model replaces the one just assigned and is the one saved.
        scmSession = repo.updateRegexForLu(scmSessionNew);
        repo.updateScmSession(scmSession,null);
    }

    @Override
    public void takeView(ScmManagementItemContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
