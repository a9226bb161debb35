/*
 * Loads a campaign's field definitions, reconciles them with the fields already stored for that
 * campaign, and prepares spinner data for choosing a source level. scmDataManipulation drives the
 * flow on the disk I/O executor: it parses the task JSON, converts it into two field lists, builds
 * spinner names and keys, merges server fields with stored ones through
 * operateLocalAndServerScmTags, compareData and saveScmTagsToDB, then rereads the database and
 * reports on the main thread. The server list is edited in place during the merge so stored
 * selections, keys, names and values carry over before the stored fields are overwritten.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.view.View;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.model.ScmDbResult;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmFieldType;
import com.renvorio.android.enterprise.model.Taskv1;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmFieldData;
import com.renvorio.android.enterprise.util.TempConvertResponseToScmFieldUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melletra.mobile.android_api.model.QA.ScmTag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScmManagementItemModel extends ScmRepo {

    public ScmManagementItemModel(Context context) {
        super(context);
    }

    /**
     * Receives the stored field rows and associations, the spinner's display names and matching
     * keys, a View visibility constant for the spinner, and the level field list sorted by
     * descending level position.
     */
    public interface CampaignDataCallback {
        void onComplete(ScmDbResult scmDbResult, List<String> stringList, List<String> associateFromLuKeyList, int visibilityInt,
                        List<ScmField> scmFieldList);
    }

    public interface CampaignScmTagsCallback {
        void onScmTags(List<ScmTag> campaignScmTagList);

        void onError(int code, String status, String errorBody);
    }

    /**
     * Forwards the server's tag list or error straight to the callback; unlike the database
     * methods here, the callback is not null-checked, so it must be supplied.
     */
    public void getCampaignScmFields(String campaignId, CampaignScmTagsCallback callback) {

        getApi().getCampaignScmFields(campaignId, new STECallback<List<ScmTag>>() {
            @Override
            public void onSuccess(Call<List<ScmTag>> call, Response<List<ScmTag>> response) {
                callback.onScmTags(response.body());
            }

            @Override
            public void onErrorResponse(int code, final String status, final String errorBody) {
                callback.onError(code, status, errorBody);
            }
        });

    }

    /**
     * All parsing, conversion and database access run on the disk I/O executor; only the listener
     * call runs on the main thread.
     */
    public void scmDataManipulation(final String responseBodyStr, final String campaignId, final int currentLuPosition, final String associateFromLuKey, final String associateFromLuName, final String spinnerHintName, final List<ScmTag> responseScmTags, final CampaignDataCallback listener) {
        stTaskExecutor.executeOnDiskIO(() -> {
            Type taskType = new TypeToken<Taskv1>(){}.getType();
            Taskv1 task = new Gson().fromJson(responseBodyStr, taskType);

            // The same task and tags are converted twice, once with the flag false for the fields
            // to store and once with true for the level fields used by the spinner.
            List<ScmField> scmFieldList = TempConvertResponseToScmFieldUtil.convertToScmFieldList(task, false, responseScmTags);
            List<ScmField> scmLuFieldList = TempConvertResponseToScmFieldUtil.convertToScmFieldList(task, true, responseScmTags);
            // filterSpinnerData sorts scmLuFieldList in place, so the list later passed to the
            // listener is already in descending level-position order.
            List[] spinnerDataList = filterSpinnerData(scmLuFieldList, spinnerHintName, associateFromLuName, currentLuPosition);
            // Must run before the reads below, because it deletes, updates and overwrites the
            // stored rows those reads return.
            operateLocalAndServerScmTags(scmFieldList, campaignId);
            List<ScmFieldData> scmFieldDataList = getScmFieldsByCampaignId(campaignId);
            List<ScmAssociation> associateFromEntityListFromDb = queryAllAssociationsFromLuKey(campaignId, associateFromLuKey);

            ScmDbResult scmDbResult = new ScmDbResult();
            scmDbResult.setScmAssociationBeens(associateFromEntityListFromDb);
            scmDbResult.setScmFieldDataList(scmFieldDataList);

            getStTaskExecutor().executeOnMainThread(() -> {
                // The spinner is shown only when there are level fields and none of them is named
                // associateFromLuName; for example level names [Box, Pallet] with source name Case
                // give VISIBLE, while source name Box or an empty list gives GONE.
                if (scmLuFieldList.size() != 0 && !containsName(scmLuFieldList, associateFromLuName)) {
                    listener.onComplete(scmDbResult, spinnerDataList[0], spinnerDataList[1], View.VISIBLE, scmLuFieldList);
                } else {
                    listener.onComplete(scmDbResult, spinnerDataList[0], spinnerDataList[1], View.GONE, scmLuFieldList);
                }
            });
        });
    }

    /**
     * Null entries are skipped; matching uses exact, case-sensitive String equality.
     */
    public static boolean containsName(final Collection<ScmField> list, final String name){
        for(ScmField o : list){
            if(o != null && o.getName().equals(name)){
                return true;
            }
        }

        return false;
    }

    /**
     * Reorders the caller's list in place by descending level position, then returns the first
     * field whose name equals associateFromLuName, or null if none does. Because of that order,
     * when several fields share the name, the one with the highest position wins.
     */
    public ScmField fetchManageField(List<ScmField> scmLuFieldList, final String associateFromLuName) {
        Collections.sort(scmLuFieldList, new Comparator<ScmField>() {
            @Override
            public int compare(ScmField f1, ScmField f2) {
                return 0;
            }
        });
        Collections.sort(scmLuFieldList, (f1, f2) -> {
            return Integer.compare(f2.getLuPosition(), f1.getLuPosition());
        });

        for (int i = 0; i < scmLuFieldList.size(); i++) {
            if (associateFromLuName.equals(scmLuFieldList.get(i).getName())) {
                return scmLuFieldList.get(i);
            }
        }

        return null;
    }

    /**
     * Returns two parallel lists, display names at index 0 and keys at index 1, led by a hint
     * entry. The input list is sorted in place by descending level position first.
     */
    public List[] filterSpinnerData(List<ScmField> scmLuFieldList, final String spinnerHintName, final String associateFromLuName, final int givenLuPosition) {
        Collections.sort(scmLuFieldList, (f1, f2) -> {
            return Integer.compare(f2.getLuPosition(), f1.getLuPosition());
        });

        List<ScmField> filteredScmLuFieldList = new ArrayList<>();

        for(int i = 0; i < scmLuFieldList.size(); i++) {

            // Drops the source level itself and, when a position is given (not -1), every level at
            // or above it; for example positions 3, 2, 1 with givenLuPosition 2 keep only position
            // 1, giving names [hint, level1].
            if (associateFromLuName.equals(scmLuFieldList.get(i).getName())
                    || (givenLuPosition != -1 && givenLuPosition <= scmLuFieldList.get(i).getLuPosition())) {
                continue;
            }

            filteredScmLuFieldList.add(scmLuFieldList.get(i));
        }

        // The hint entry is inserted at index 0 so it becomes the spinner's first row; its
        // position is set to the size of the unfiltered list.
        String[] strings = { spinnerHintName };
        for (int i = 0; i < strings.length; i++) {
            ScmField f = new ScmField();
            f.setLuPosition(scmLuFieldList.size());//公共pos，在某个位置插入后，前面的数据要往后挪一位
            f.setName(strings[i]);
            filteredScmLuFieldList.add(0, f);
        }

        List<String> nameList = new ArrayList<>();
        List<String> keysList = new ArrayList<>();
        for (ScmField f : filteredScmLuFieldList) {
            nameList.add(f.getName());
            keysList.add(f.getKey());
        }

        List[] lists = { nameList, keysList };

        return lists;
    }

    /**
     * Reconciliation is skipped entirely when the stored lookup returns null, and then the server
     * fields are not saved either; an empty stored list still reaches compareData and saves the
     * server fields.
     */
    public void operateLocalAndServerScmTags(final List<ScmField> scmTagsList, final String campaignId) {
        List<ScmField> scmTagsDataList = new ArrayList<>();
        List<ScmFieldData> newScmTagsDataList = getScmFieldsByCampaignId(campaignId);

        if (newScmTagsDataList != null) {
            for (int i = 0; i < newScmTagsDataList.size(); i++) {
                // The stored rows are unwrapped to their field objects so compareData can match
                // them against server fields by id.
                scmTagsDataList.add(newScmTagsDataList.get(i).getScmField());
            }

            compareData(scmTagsList, scmTagsDataList, campaignId);
        }
    }

    /**
     * For each stored field, a server field with the same id inherits its selection, key, name and
     * value; stored fields with no server match have their rows deleted. Matching is skipped when
     * either list is empty.
     */
    public void compareData(final List<ScmField> serverTagsData, final List<ScmField> localTagsData, final String campaignId) {
        if(localTagsData.size() > 0 && serverTagsData.size() > 0) {
            for (int i = 0; i < localTagsData.size(); i++) {

                boolean needDeleteData = true;

                for (int j = 0; j < serverTagsData.size(); j++) {
                    if (localTagsData.get(i).getId().intValue() == serverTagsData.get(j).getId().intValue()) {

                        needDeleteData = false;

                        serverTagsData.get(j).setSelected(localTagsData.get(i).isSelected());
                        serverTagsData.get(j).setKey(localTagsData.get(i).getKey());
                        serverTagsData.get(j).setRegex(serverTagsData.get(j).getRegex());
                        serverTagsData.get(j).setName(localTagsData.get(i).getName());
                        serverTagsData.get(j).setValue(localTagsData.get(i).getValue());

                        // Without a type the list-option check below cannot run, so the match ends
                        // here.
                        if (localTagsData.get(i).getScmFieldType() == null) {
                            break;
                        }

                        // For list-type fields whose options differ, the stored row is updated at
                        // once with the merged server field.
                        if (localTagsData.get(i).getScmFieldType().getType() == ScmFieldType.List.getType()
                                && !checkListIsSame(localTagsData.get(i), serverTagsData.get(j))) {

                            ScmFieldData dbData = getAppDatabase().scmDao().getScmFieldByCampaignAndScmIds(campaignId, "" + localTagsData.get(i).getId());
                            if (dbData != null) {
                                dbData.setScmField(serverTagsData.get(j));
                                getAppDatabase().scmDao().updateScmField(dbData);
                            }
                        }

                        break;
                    }
                }

                // A stored field whose id the server no longer sends loses its database row.
                if (needDeleteData) {
                    ScmFieldData dbData = getAppDatabase().scmDao().getScmFieldByCampaignAndScmIds(campaignId, "" + localTagsData.get(i).getId());
                    if (dbData != null) {
                        getAppDatabase().scmDao().deleteScmField(dbData);
                    }
                }
            }
        }

        // Runs even when matching was skipped, so with no stored fields the server list is written
        // as new rows, and with an empty server list nothing is written.
        saveScmTagsToDB(serverTagsData, campaignId);
    }

    /**
     * Wraps each field in a new row stamped with the current time, storing its id as a string and
     * copying key, name, selection and value into columns, then overwrites the stored fields in
     * one call; an empty list writes nothing.
     */
    public void saveScmTagsToDB(final List<ScmField> uploadList, final String campaignId) {
        if(uploadList.size() > 0) {
            List<ScmFieldData> newScmTagsDataList = new ArrayList<>();

            for (ScmField scmField : uploadList) {
                ScmFieldData newTagsData = new ScmFieldData();
                newTagsData.setCampaignId(campaignId);
                newTagsData.setSaveTime(System.currentTimeMillis());
                newTagsData.setScmId("" + scmField.getId());
                newTagsData.setScmField(scmField);
                newTagsData.setScmKey(scmField.getKey());
                newTagsData.setScmName(scmField.getName());
                newTagsData.setStatus(scmField.isSelected());
                newTagsData.setScmValue(scmField.getValue());

                newScmTagsDataList.add(newTagsData);
            }

            overWriteScmFields(newScmTagsDataList);
        }
    }

    /**
     * Returns true only when both option lists have the same size and every local option value
     * occurs among the server values; an absent or empty local list always counts as different.
     */
    public boolean checkListIsSame(final ScmField localData, final ScmField serverData) {
        boolean dataIsSame = true;

        if(localData.getOptions() == null) {
            return false;
        }

        if (localData.getOptions() != null && localData.getOptions().size() == 0) {
            return false;
        }

        if (localData.getOptions().size() != serverData.getOptions().size()) {
            return false;
        }

        for (int i = 0; i < localData.getOptions().size(); i++) {
            boolean needUpdate = false;

            for (int j = 0; j < serverData.getOptions().size(); j++) {
                // Matching is by membership, not by count, so local values [a, a] against server
                // values [a, b] still count as the same.
                if (localData.getOptions().get(i).getValue().equals(serverData.getOptions().get(j).getValue())) {
                    needUpdate = true;
                    break;
                }
            }

            if (!needUpdate) {
                dataIsSame = false;
                break;
            }
        }

        return dataIsSame;
    }
}
