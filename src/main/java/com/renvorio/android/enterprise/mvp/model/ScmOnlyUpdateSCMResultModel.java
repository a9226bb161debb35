/*
 * Handles update-only scan results: clears or deletes stored items, reads them by session and data
 * key, exports them to a CSV log file, and uploads their data key values to the server. The
 * database methods queue work on the disk I/O executor and report on the main thread. The two
 * Observable methods do their work on the RxJava io scheduler and emit on the main thread, and
 * nothing runs until the caller subscribes.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.SCMUploadErrorMessageConvertUtil;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.renvorio.android.enterprise.storage.FileUtils;
import com.renvorio.android.enterprise.util.AppConstants;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ScmOnlyUpdateSCMResultModel extends ScmRepo {

    public ScmOnlyUpdateSCMResultModel(Context context) {
        super(context);
    }

    /**
     * The stored items are deleted before the scm DAO's selectAll call with 0 for the same
     * campaign, and the callback runs on the main thread only after both.
     */
    @Override
    public void wipeAndUncheckScmOnlyUpdate(final String campaignId, final WipeAndUncheckScmUpdateCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.scmOnlyUpdateDao().deleteItemsBySessionId(campaignId);
            appDatabase.scmDao().selectAll(campaignId + "", 0);
            stTaskExecutor.executeOnMainThread(() -> {
                if(callback != null) {
                    callback.onDone();
                }
            });
        });
    }

    /**
     * Fire-and-forget: no callback reports when the item is gone.
     */
    @Override
    public void deleteScmOnlyUpdateItem(final String sessionId, final String dataKeyValue) {
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.scmOnlyUpdateDao().deleteItem(sessionId, dataKeyValue);
        });
    }

    /**
     * Emits the absolute path of the written CSV file, or an empty string when the list is empty
     * or writing throws.
     */
    public Observable saveTagsToFile(List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults) {
        Observable<String> observable = Observable.just(listScmOnlyUpdateScmScanningResults)
                .map(list -> {
                    String path = "";

                    // The log file is obtained before the empty-list check, so it is requested
                    // even when no rows will be written.
                    File file = FileUtils.saveSCMLog();

                    try {
                        if (listScmOnlyUpdateScmScanningResults.size() < 1) {
                            return path;
                        }

                        // The header has fifteen columns; each row below fills only isOurCode,
                        // dataKeyValue, dataKey, serialNumber and status, leaving the rest empty.
                        FileUtils.addStringToFile(file.getAbsolutePath(), "CampaignId,description,isOurCode,dataKeyValue,dataKey,serialNumber,createUser,createTime,updateUser,updateTime,uploadUser,uploadTime,productName,status,scm_json\r\n");

                        StringBuilder outSb = new StringBuilder();

                        StringBuilder valueSb = new StringBuilder();

                        for (ScmOnlyUpdateItem scmEntity : listScmOnlyUpdateScmScanningResults) {
                            valueSb.delete(0, valueSb.length());

                            // The two leading commas leave CampaignId and description empty.
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(scmEntity.isOurCode());
                            valueSb.append(",");
                            valueSb.append(scmEntity.getDataKeyValue());
                            valueSb.append(",");
                            valueSb.append(scmEntity.getDataKey());
                            valueSb.append(",");
                            //serial number
                            valueSb.append(scmEntity.getSerialNumber());
                            // This comma closes serialNumber; the seven that follow leave
                            // createUser through productName empty, and the comma after status
                            // leaves scm_json empty, so each row has fifteen fields.
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(",");
                            valueSb.append(scmEntity.getStatus());
                            valueSb.append(",");
                            valueSb.append("\r\n");

                            outSb.append(valueSb);

                            // Each row is appended to the file as soon as it is built, so a
                            // failure midway leaves the earlier rows on disk while the emitted
                            // path stays empty.
                            FileUtils.addStringToFile(file.getAbsolutePath(), outSb.toString());
                            outSb.delete(0, outSb.length());
                        }

                        path = file.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return path;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Uploads the data key values of all given items as one request and emits whether the server
     * accepted it; an exception thrown by execute reaches the subscriber's error path.
     */
    public Observable prepareAssociations(List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults,
                                          String dataKey, String sessionId) {
        return Observable.just(listScmOnlyUpdateScmScanningResults)
                .subscribeOn(Schedulers.io())
                .map(list -> {
                    Logger.d(list);

                    String key = dataKey;

                    if (key.equals("extended_id")) {
                        key = "extended_id";
                    }

                    ScmUploadData data = new ScmUploadData();
                    data.setDataKey(key);

                    // Each item becomes a one-entry map from the data key to its value; for
                    // example key serial with values A1 and A2 gives items [{serial=A1},
                    // {serial=A2}].
                    List<Map<String, String>> itemsList = new ArrayList<>();

                    for (ScmOnlyUpdateItem updateItem : list) {
                        Map<String, String> item = new HashMap<>();
                        item.put(key, updateItem.getDataKeyValue());
                        itemsList.add(item);
                    }

                    data.setItems(itemsList);

                    // The payload list holds exactly this one entry, which the next step sends.
                    List<ScmUploadData> dataList = new ArrayList<>();
                    dataList.add(data);

                    return dataList;
                })
                .map(associationsList -> {
                    Map<String, String> errorMessageMap = new HashMap<>();

                    // Runs on the io thread, so the token refresh and the blocking execute do not
                    // stall the main thread.
                    getApi().updateTokenIfNeeded();

                    Response<ScmUploadResponse> response = getApi().uploadScmDataForRxJava(associationsList.get(0)).execute();

                    boolean isSuccess = response.isSuccessful();

                    // A success yields the OK status text; otherwise the raw error body is parsed
                    // into a per-item message map.
                    String errorMessageOriginal = isSuccess ?
                            AppConstants.UPLOAD_STATUS.OK.getStatusTxt() : response.errorBody().string();

                    errorMessageMap.putAll(SCMUploadErrorMessageConvertUtil.convertToMap(errorMessageOriginal));

                    // Stored item statuses are updated from the response before the result is
                    // emitted, whether the upload succeeded or not.
                    updateParentSerialNumberStatus(sessionId, associationsList, errorMessageMap, errorMessageOriginal);

                    return isSuccess;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getScmFieldsByCidAndFromLuKey(final String sessionId, final String dataKey, final ScmOnlyUpdateItemCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmOnlyUpdateItem> list =
                    appDatabase.scmOnlyUpdateDao().getAllBySessionIdAndFromLuKey(sessionId, dataKey);
            // When the callback is null the query still runs but its result is dropped.
            if(callback != null) {
                stTaskExecutor.executeOnMainThread(() -> callback.onFetched(list));
            }
        });
    }
}
