/*
 * Records the distinct codes scanned for one campaign and association key. fetchAndDisplayData
 * seeds scanresultHash from stored items, so codes already saved count as repeats.
 * processScanResult then inserts a first-time code with waiting status, or marks a repeated code
 * as updated. initSessionData must set the campaign and key before either method runs.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.ScmOnlyUpdateScmScanningModel;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.renvorio.android.enterprise.util.AppConstants;
import com.renvorio.android.enterprise.util.TextUtil;
import com.google.gson.Gson;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.HashMap;
import java.util.Map;

public class ScmOnlyUpdateScmScanningPresenter implements ScmOnlyUpdateScmScanningContract.Presenter {
    String campaignId;
    String associateFromLuKey;
    Map<String, String> scmFields;

    /**
     * Each code maps to itself, so the map works as a set whose size is the displayed count;
     * setScanresultHash swaps it out wholesale.
     */
    private HashMap<String, String> scanresultHash=new HashMap<>();
    ScmOnlyUpdateScmScanningContract.View view;
    ScmOnlyUpdateScmScanningModel repo;

    public ScmOnlyUpdateScmScanningPresenter(ScmOnlyUpdateScmScanningModel repo, ScmOnlyUpdateScmScanningContract.View view) {
        this.repo = repo;
        this.view = view;
    }

    @Override
    public void fetchAndDisplayData() {
        // Entries are added without clearing the map, so repeated fetches keep earlier codes, and
        // codes already present leave the size unchanged.
        repo.getScmFieldsByCidAndFromLuKey(campaignId, associateFromLuKey, list -> {
            if (view == null) return;
            for (ScmOnlyUpdateItem item : list) {
                String uniqueCode=item.getDataKeyValue();
                scanresultHash.put(uniqueCode,uniqueCode);
            }
            view.updateTextMessage(scanresultHash.size());
        });
    }

    public void setScanresultHash(HashMap<String, String> hash){
        scanresultHash = hash;
    }

    @Override
    public void processScanResult(BarcodeData barcodeData) {

        // The matcher's match flag is stored as the new item's ourCode.
        Boolean isOur = barcodeData.getMatcherResult().getMatches();
        String data = barcodeData.getMatcherResult().getCodeId();
        String nativeResultCode =data;
        // A code not in the map looks up as null, which counts as empty. For example, the first
        // scan of "A" grows the map from 0 to 1 and shows 1; a second scan of "A" takes the else
        // branch and the count stays 1.
        if (TextUtil.isEmpty(scanresultHash.get(nativeResultCode))) {
            scanresultHash.put(nativeResultCode, nativeResultCode);
            view.updateTextMessage(scanresultHash.size());
            // New items get the key, value, match flag and waiting status before being inserted
            // through the repo.
            ScmOnlyUpdateItem item = new ScmOnlyUpdateItem();
            item.setDataKeyValue(nativeResultCode);
            item.setDataKey(associateFromLuKey);
            item.setOurCode(isOur);
            item.setStatus(AppConstants.UPLOAD_STATUS.WAIT_FOR_UPLOADING.getStatusTxt());
            String jsonStringType = new Gson().toJson(this.scmFields);
            repo.insertScmOnlyUpdateItem(item);
        } else {

            // A repeat builds an item carrying only UPDATED status, value and key, hands it to
            // updateScmOnlyUpdateItem, and confirms with a toast.
            ScmOnlyUpdateItem item1 = new ScmOnlyUpdateItem();
            item1.setStatus(AppConstants.UPLOAD_STATUS.UPDATED.getStatusTxt());
            String jsonString = new Gson().toJson(this.scmFields);
            item1.setDataKeyValue(nativeResultCode);
            item1.setDataKey(associateFromLuKey);
            repo.updateScmOnlyUpdateItem(item1);
            view.showToast(R.string.record_updated);
        }
    }

    @Override
    public void initSessionData(String campaignId, String associateFromLuKey, Map<String, String> scmFields) {
        this.campaignId = campaignId;
        this.associateFromLuKey = associateFromLuKey;
        this.scmFields = scmFields;
    }

    @Override
    public void takeView(ScmOnlyUpdateScmScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
