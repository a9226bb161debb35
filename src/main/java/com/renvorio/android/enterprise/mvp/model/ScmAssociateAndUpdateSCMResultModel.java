/*
 * Sends a batch of associations to the server and writes a comma-separated log of them, both as
 * RxJava streams that work on the io scheduler and deliver on the Android main thread. Each
 * association becomes one ScmUploadData with a map per from-item. Each payload is uploaded with a
 * blocking call, its per-line errors are matched back to items, and the resulting rows are stamped
 * with user and time and saved through updateScmAssociation. The batch reports true only when
 * every row came back with the OK status, and nothing runs until the returned stream is
 * subscribed.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.common.JsonHelper;
import com.renvorio.android.enterprise.common.NetworkLog;
import com.renvorio.android.enterprise.common.models.SCMAssociationErrorBean;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.storage.FileUtils;
import com.renvorio.android.enterprise.util.AppConstants;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ScmAssociateAndUpdateSCMResultModel extends ScmRepo {

    public ScmAssociateAndUpdateSCMResultModel(Context context) {
        super(context);
    }

    /**
     * Unlike the builders in ScanSummaryModel, repeated from/to pairs are not removed here, so
     * every stored from-item yields one map and one result row. An empty list emits no payloads
     * and the Single yields true.
     */
    public Single<Boolean> sendAssociationsToServer(List<ScmAssociation> assoAndUpdateScmList) {

        // Associations are emitted in list order, and each flatMap below returns an
        // Observable.just that completes at once, so that order is kept.
        Observable<ScmAssociation> associationObservable = Observable.fromIterable(assoAndUpdateScmList);

        return associationObservable
                .flatMap(new Function<ScmAssociation, ObservableSource<ScmUploadData>>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public ObservableSource<ScmUploadData> apply(ScmAssociation scmAssociationBean) {
                        Boolean selfAssociate = false;
                        if (selfAssociate) {
                            try {
                                ScmAssociation itemBean = scmAssociationBean.getAssociateFromItems().get(0).clone();
                                itemBean.setAssociateFromLuNumber(itemBean.getAssociateToLuNumber());
                                scmAssociationBean.getAssociateFromItems().add(itemBean);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }

                        ScmUploadData associationData = new ScmUploadData();
                        // toKey holds the from-LU key, which is also stored as the payload's data
                        // key; the next step uses it to read each item's from number back out of
                        // its map.
                        String toKey = scmAssociationBean.getAssociateFromLuKey();
                        associationData.setDataKey(toKey);
                        List<Map<String, String>> itemGroup = new ArrayList<>();

                        for (ScmAssociation itemBean : scmAssociationBean.getAssociateFromItems()) {

                            Map<String, String> dataMap = new HashMap<>();
                            dataMap.put(toKey, itemBean.getAssociateFromLuNumber());
                            dataMap.put(scmAssociationBean.getAssociateToLuKey(), scmAssociationBean.getAssociateToLuNumber());
                            // JSON fields are added last and overwrite either LU key if they share
                            // its name.
                            dataMap.putAll(JsonHelper.getSCMFields(itemBean.getScmJson()));
                            itemGroup.add(dataMap);
                        }

                        associationData.setItems(itemGroup);

                        return Observable.just(associationData);
                    }
                })
                .flatMap(new Function<ScmUploadData, ObservableSource<List<ScmAssociation>>>() {
                    @Override
                    public ObservableSource<List<ScmAssociation>> apply(ScmUploadData bean) {
                        String status;
                        retrofit2.Response<ScmUploadResponse> response = null;
                        try {
                            // The call blocks on the subscribing thread, which subscribeOn sets to
                            // the io scheduler.
                            response = getApi().uploadScmDataForRxJava(bean).execute();
                            if (response.isSuccessful()) {
                                status = (AppConstants.UPLOAD_STATUS.OK.getStatusTxt());
                            } else {
                                // status becomes the raw error body text, or below the exception
                                // message; either is then tried as an error list.
                                status = response.errorBody().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            status = e.getMessage();
                        }

                        Map<String, String> errorsMap = new HashMap<>();
                        try {
                            // Errors come back as a list of line/message entries; lines are 1-based
                            List<SCMAssociationErrorBean> errorBeanlist = new Gson().fromJson(status, new TypeToken<List<SCMAssociationErrorBean>>() {}.getType());

                            Logger.d(errorBeanlist.size());

                            for (SCMAssociationErrorBean errorBean : errorBeanlist) {
                                errorsMap.put(errorBean.getLine() - 1 + "", errorBean.getMessage());
                            }
                            Logger.d(errorsMap);
                            // Reached only when status parsed into a list; otherwise the exception
                            // is caught, errorsMap stays empty, nothing is logged, and every item
                            // gets the overall status.
                            NetworkLog.captureScmError(bean, response,
                                    ErrorConverterUtil.getErrorMessage(prepareErrorResponse(response)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        List<ScmAssociation> itemList = new ArrayList<>();
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            ScmAssociation item = new ScmAssociation();
                            if (errorsMap.size() > 0 && !TextUtils.isEmpty(errorsMap.get(i + ""))) {
                                item.setUploadStatus(errorsMap.get(i + ""));
                            } else {
                                item.setUploadStatus(status);
                            }
                            item.setAssociateFromLuKey(bean.getDataKey());
                            // Only the from key and number identify the row; the to-LU fields are
                            // left unset on these result rows.
                            item.setAssociateFromLuNumber(bean.getItems().get(i).get(bean.getDataKey()));
                            itemList.add(item);
                        }
                        return Observable.just(itemList);
                    }
                })
                .map(new Function<List<ScmAssociation>, List<ScmAssociation>>() {
                    @Override
                    public List<ScmAssociation> apply(List<ScmAssociation> listWraper) {
                        for (ScmAssociation itemBean : listWraper) {
                            // Runs on the io thread before toList, so every result row is stamped
                            // and saved before the final verdict; MainApplication.user must be
                            // non-null here.
                            itemBean.setUploadUser(MainApplication.user.getEmail());
                            itemBean.setUploadTime(System.currentTimeMillis());
                            updateScmAssociation(itemBean);
                        }
                        return listWraper;
                    }
                })
                .toList()
                .map(new Function<List<List<ScmAssociation>>, Boolean>() {
                    @Override
                    public Boolean apply(List<List<ScmAssociation>> listWrapers) {
                        // Stops at the first row whose status differs from the OK text; e.g. rows
                        // OK, OK and an error message give false, and with no rows it stays true.
                        Boolean uploadStatus = true;
                        for (List<ScmAssociation> listWraper : listWrapers) {
                            for (ScmAssociation itemBean : listWraper) {
                                if (!itemBean.getUploadStatus().equals(AppConstants.UPLOAD_STATUS.OK.getStatusTxt())) {
                                    uploadStatus = false;
                                    break;
                                }
                            }
                            if (!uploadStatus) break;
                        }
                        return uploadStatus;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits once, on the main thread, the absolute path of the log file after writing a header and
     * one comma-separated row per from-item, or an empty string when the list is empty or writing
     * throws. The header names UpdateTime and UpdateUser twice, and each row repeats those two
     * values to keep 18 columns.
     */
    public Observable saveToFile(List<ScmAssociation> assoAndUpdateScmList) {
        Observable<List<ScmAssociation>> listObservable = Observable.just(assoAndUpdateScmList);
        return listObservable
                .map(new Function<List<ScmAssociation>, String>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public String apply(List<ScmAssociation> items) {
                        String fileName = "";

                        // Returns the log file path, or an empty string if nothing was written
                        File sourceFile = FileUtils.saveSCMLog();
                        // saveSCMLog is called before this try, so it runs even for an empty list,
                        // and any exception it throws reaches the subscriber as an error.
                        try {
                            if (assoAndUpdateScmList.size() < 1) {
                                return "";
                            }

                            final String title = "CampaignId,CreateUser,CreateTime,UpdateUser,UpdateTime,ArchiveUser,ArchiveTime,UpdateTime,UpdateUser,UploadUser,UploadTime,UploadStatus,AssociateFromLuKey,AssociateFromLuNumber,AssociateToLuKey,AssociateToLuNumber,QtyPerUnit,ScmJson\r\n";
                            FileUtils.addStringToFile(sourceFile.getAbsolutePath(), title);

                            StringBuilder associationBuilder = new StringBuilder();
                            for (ScmAssociation assoAndUpdateScm : assoAndUpdateScmList) {
                                for (ScmAssociation item : assoAndUpdateScm.getAssociateFromItems()) {
                                    // The builder is cleared for each row because every row is
                                    // appended to the file in its own call.
                                    associationBuilder.delete(0, associationBuilder.length());
                                    associationBuilder.append(item.getCampaignId()).append(",");
                                    associationBuilder.append(item.getCreateUser()).append(",");
                                    associationBuilder.append(item.getCreateTime()).append(",");
                                    associationBuilder.append(item.getUpdateUser()).append(",");
                                    associationBuilder.append(item.getUpdateTime()).append(",");
                                    associationBuilder.append(item.getArchiveUser()).append(",");
                                    associationBuilder.append(item.getArchiveTime()).append(",");
                                    associationBuilder.append(item.getUpdateTime()).append(",");
                                    associationBuilder.append(item.getUpdateUser()).append(",");
                                    associationBuilder.append(item.getUploadUser()).append(",");
                                    associationBuilder.append(item.getUploadTime()).append(",");
                                    associationBuilder.append(item.getUploadStatus()).append(",");
                                    associationBuilder.append(item.getAssociateFromLuKey()).append(",");
                                    associationBuilder.append(item.getAssociateFromLuNumber()).append(",");
                                    associationBuilder.append(item.getAssociateToLuKey()).append(",");
                                    associationBuilder.append(item.getAssociateToLuNumber()).append(",");
                                    associationBuilder.append(item.getQtyPerUnit()).append(",");
                                    associationBuilder.append(item.getScmJson());
                                    associationBuilder.append("\r\n");

                                    FileUtils.addStringToFile(sourceFile.getAbsolutePath(), associationBuilder.toString());
                                }
                            }
                            fileName = sourceFile.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return fileName;
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
