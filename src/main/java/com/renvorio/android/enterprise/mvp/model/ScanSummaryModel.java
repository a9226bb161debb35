/*
 * Turns a session's stored scans into upload payloads and sends them. Pending associations and
 * standalone scan items are read from the local database on the disk-IO executor and handed back
 * on the main thread, and fetchPendingUploads also loads each association's from-items, which the
 * prepare methods later read. The prepare methods add a self entry to a self association, drop
 * repeated from/to pairs, collect constraint lists, and build a reference string whose quantities
 * span the whole list, so references are set only after every payload exists. uploadScmAssociation
 * sends one payload at a time under a static lock.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.util.Log;

import com.renvorio.android.enterprise.common.JsonHelper;
import com.renvorio.android.enterprise.common.NetworkLog;
import com.renvorio.android.enterprise.model.GenericError;
import com.renvorio.android.enterprise.model.ScmReference;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Response;

public class ScanSummaryModel extends ScmRepo {
    /**
     * Static, so it is shared by every instance: uploadScmAssociation holds it around the blocking
     * request, so only one such upload runs at a time across the process.
     */
    private static final Object mLock = new Object();

    public ScanSummaryModel(Context context) {
        super(context);
    }

    /**
     * Reads on the disk-IO executor and reports on the main thread; exactly one of the three
     * callback methods fires per call.
     */
    public void fetchPendingUploads(String sessionId, PendingUploadsCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmAssociation> associationRecords =
                    getAppDatabase().scmAssociationDao().queryAllAssociationsBySessionId(sessionId);
            List<ScmOnlyUpdateItem> scmOnlyUpdateItems =
                    getAppDatabase().scmOnlyUpdateDao().getAllBySessionId(sessionId);
            // Each association row gets its from-items filled in here; the upload builders below
            // read these lists.
            for (int i = 0; i < associationRecords.size(); i++) {
                ScmAssociation associationRecord = associationRecords.get(i);
                // Without a to-LU number the from-items are matched by to-LU code, otherwise by
                // to-LU number; both queries also take the from-LU key and the to-LU number.
                if (associationRecord.getAssociateToLuNumber() == null) {
                    associationRecord.setAssociateFromItems(appDatabase.scmAssociationDao()
                            .queryAllFromItemByToLuKeyAndFromLuCodeConstant(sessionId,
                                    associationRecord.getAssociateToLuCode(),
                                    associationRecord.getAssociateFromLuKey(),
                                    associationRecord.getAssociateToLuNumber()));
                } else {
                    associationRecord.setAssociateFromItems(appDatabase.scmAssociationDao()
                            .queryAllFromItemByToLuKeyAndFromLukeyConstant(sessionId,
                                    associationRecord.getAssociateToLuNumber(),
                                    associationRecord.getAssociateFromLuKey(),
                                    associationRecord.getAssociateToLuNumber()));
                }
            }
            stTaskExecutor.executeOnMainThread(() -> {
                // Associations take precedence: for example, 2 associations and 5 scan items
                // report only the 2 associations, and scan items are reported only when no
                // association exists.
                if (associationRecords.isEmpty() && scmOnlyUpdateItems.isEmpty()) {
                    callback.onNothingFound();
                } else if (!associationRecords.isEmpty()) {
                    callback.onFetchedAssociations(associationRecords);
                } else if (!scmOnlyUpdateItems.isEmpty()) {
                    callback.onFetchedScans(scmOnlyUpdateItems);
                }
            });
        });
    }

    public void removeScanItem(String sessionId, String itemId, ScmOnlyUpdateItemCallback cb) {
        stTaskExecutor.executeOnDiskIO(() -> {
            // The delete runs before the re-read in the same executor task, so the list handed to
            // cb already lacks the removed item and shows what remains for the session.
            getAppDatabase().scmOnlyUpdateDao().deleteItem(sessionId, itemId);
            List<ScmOnlyUpdateItem> items = getAppDatabase().scmOnlyUpdateDao().getAllBySessionId(sessionId);
            stTaskExecutor.executeOnMainThread(() -> cb.onFetched(items));
        });
    }

    /**
     * Deletes on the disk-IO executor; cb may be null, in which case the row is still deleted and
     * nothing is reported.
     */
    public void removeAssociationRecord(String campaignId, String associateToLuCode, String associateFromLuCode, DeletedCallback cb) {
        stTaskExecutor.executeOnDiskIO(() -> {
            getAppDatabase().scmAssociationDao().deleteAssociationRecord(campaignId, associateToLuCode, associateFromLuCode);
            stTaskExecutor.executeOnMainThread(() -> {
                if (cb != null) {
                    cb.onDeleted();
                }
            });
        });
    }

    /**
     * Like removeAssociationRecord, but rows are matched by campaign and to-LU number instead of
     * the two LU codes.
     */
    public void removeCustomAssociation(String campaignId, String associateToLuNumber, DeletedCallback cb) {
        stTaskExecutor.executeOnDiskIO(() -> {
            getAppDatabase().scmAssociationDao().deleteCustomAssociation(campaignId, associateToLuNumber);
            stTaskExecutor.executeOnMainThread(() -> {
                if (cb != null) {
                    cb.onDeleted();
                }
            });
        });
    }

    /**
     * Flattens the associations into one ScmUploadData per unique from-item. Each bean is changed
     * in place first, so calling this twice on the same self association appends a second self
     * entry, which uniqueFromItems then drops as a repeated pair.
     */
    public List<ScmUploadData> fetchAssociationsList(List<ScmAssociation> assoAndUpdateScmList) {
        List<ScmUploadData> scmUploadDataList = new ArrayList<>();
        for (int i = 0; i < assoAndUpdateScmList.size(); i++) {
            ScmAssociation scmAssociationBean = assoAndUpdateScmList.get(i);
            scmAssociationBean = updateSelfAssociationIfNeeded(scmAssociationBean);
            scmUploadDataList.addAll(prepareListOfScmAssociationUploads(scmAssociationBean));
        }
        return scmUploadDataList;
    }

    /**
     * Builds one async payload per association, all sharing one ScmReference whose quantities
     * count across the whole list, so references are written in a second pass once both counts are
     * known. The campaign id must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    public List<ScmUploadAsyncData> prepareUploadDataForAssociations(ScmSession session, List<ScmAssociation> assoAndUpdateScmList) {
        List<ScmUploadAsyncData> scmUploadDataList = new ArrayList<>();
        List<String> luCodeList = new ArrayList<>();
        List<String> luNumberList = new ArrayList<>();

        // Prepare ScmReference
        ScmReference scmReference = new ScmReference();

        scmReference.setLu(true);
        scmReference.setLuName(session.getAssociateToLuName());

        // Prepare MItem name
        scmReference.setMItemName(session.getAssociateFromLuName());

        for (int i = 0; i < assoAndUpdateScmList.size(); i++) {
            ScmAssociation scmAssociationBean = assoAndUpdateScmList.get(i);

            // Collect LU codes and contained item numbers for the quantities
            luCodeList.add(scmAssociationBean.getAssociateToLuCode());
            // Counted before the self entry is appended below, and getContainedItems also skips
            // entries whose from and to numbers match, so that entry never adds to the item
            // quantity.
            luNumberList.addAll(getContainedItems(scmAssociationBean));

            scmAssociationBean = updateSelfAssociationIfNeeded(scmAssociationBean);
            ScmUploadAsyncData uploadData = prepareListOfScmAssociationUploadsAsync(scmAssociationBean);
            uploadData.setCampaign(Integer.valueOf(session.getCampaignId()));
            scmUploadDataList.add(uploadData);
        }

        // Set Lu quantity
        scmReference.setLuQty(new HashSet<>(luCodeList).size());

        // Set Mitems quantity
        scmReference.setMItemQty(luNumberList.size());

        // Correct reference is formed after all LUs and num of items added
        for (ScmUploadAsyncData uploadData : scmUploadDataList) {
            // Activation and SKU parts come from each payload's own scmData, so references can
            // differ per association while sharing the same quantities.
            uploadData.setReference(formatReferenceString(session.getCampaignProducts(), uploadData.getScmData(), scmReference));
        }

        return scmUploadDataList;
    }

    // Builds the upload reference: MITEM(QTY), optionally →LU(QTY), ~ACTIVATE, ~SKU, then the date and time
    private String formatReferenceString(List<CampaignProduct> campaignProducts, Map<String, String> scmData, ScmReference reference) {
        // Example: item name Bottle with quantity 3, LU name Box with quantity 2,
        // activation_status "1" and product 7 whose SKU is A1 give
        // Bottle(3)→Box(2)~ACTIVATE~SKUA1, followed directly by the time stamp with no separator.
        String referenceString;
        referenceString = reference.getMItemName() + "(" + reference.getMItemQty() + ")";

        if (reference.getLu()) {
            referenceString = referenceString + "\u2192" + reference.getLuName() + "(" + reference.getLuQty() + ")";
        }

        // Check if activation status is set to 1 on the file being uploaded and if so add "~ACTIVATE"
        if (scmData.containsKey("activation_status") && scmData.get("activation_status").equals("1")) {
            referenceString = referenceString + "~ACTIVATE";
        }

        // Find Product using Id and add it's SKU to the reference string
        if (scmData.containsKey("product")) {
            for (CampaignProduct product : campaignProducts) {
                // The product value must parse as an integer; only the first product with a
                // matching id adds its SKU, and with no match the SKU part is left out.
                if (product.getId() == Integer.valueOf(scmData.get("product")).intValue()) {
                    referenceString = referenceString + "~SKU" + product.getSku();
                    break;
                }
            }
        }

        // kk is the hour of day counted 1 to 24, so midnight prints as 24; the pattern uses the
        // device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");
        String currentDate = sdf.format(new Date());

        referenceString = referenceString + currentDate;

        return referenceString;
    }

    /**
     * Returns the from-LU numbers of the association's items with duplicates kept; for a self
     * association, entries whose from and to numbers match are left out.
     */
    private List<String> getContainedItems(ScmAssociation scmAssociationBean) {
        List<String> luNumberList = new ArrayList<>();
        for (ScmAssociation itemBean : scmAssociationBean.getAssociateFromItems()) {
            // Skip the self entry of a self association
            Log.d("CHECK X", scmAssociationBean.getAssociateWithSelf() + "->" + itemBean.getAssociateFromLuNumber() +
                    ":" + itemBean.getAssociateToLuNumber());
            // Every item's from number must be non-null here when the association is a self
            // association, since equals is called on it.
            if (scmAssociationBean.getAssociateWithSelf() &&
                    itemBean.getAssociateFromLuNumber().equals(itemBean.getAssociateToLuNumber())) {
                continue;
            }
            luNumberList.add(itemBean.getAssociateFromLuNumber());
        }
        return luNumberList;
    }

    /**
     * Appends a copy of the first from-item with its from number set to its own to number, so the
     * to-LU also appears among the from-items. Needs at least one from-item, or get(0) throws; the
     * bean is changed in place and returned.
     */
    private ScmAssociation updateSelfAssociationIfNeeded(ScmAssociation bean) {
        if (bean.getAssociateWithSelf()) {
            try {
                ScmAssociation itemBean = bean.getAssociateFromItems().get(0).clone();
                itemBean.setAssociateFromLuNumber(itemBean.getAssociateToLuNumber());
                bean.getAssociateFromItems().add(itemBean);
            } catch (CloneNotSupportedException e) {
                // A failed clone is only printed, and the bean is returned without the self entry.
                e.printStackTrace();
            }
        }
        return bean;
    }

    /** The association's items, each pair of from and to LU numbers kept only once, in the order scanned. */
    private static List<ScmAssociation> uniqueFromItems(ScmAssociation scmAssociationBean) {
        // The comparison ignores case and needs non-null from and to numbers; e.g. A1→B and a1→b
        // count as one pair, and the first one seen is kept.
        Set<ScmAssociation> seen = new TreeSet<>(new Comparator<ScmAssociation>() {
            @Override
            public int compare(ScmAssociation o1, ScmAssociation o2) {
                int result = o1.getAssociateFromLuNumber().compareToIgnoreCase(o2.getAssociateFromLuNumber());
                if (result != 0) {
                    return result;
                }
                return o1.getAssociateToLuNumber().compareToIgnoreCase(o2.getAssociateToLuNumber());
            }
        });
        List<ScmAssociation> items = new ArrayList<>();
        for (ScmAssociation item : scmAssociationBean.getAssociateFromItems()) {
            if (seen.add(item)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Produces one ScmUploadData per unique item, each with a one-map item group keyed by the
     * from-LU key. The item's JSON fields are added last, so a field named like either LU key
     * overwrites that key's value.
     */
    private List<ScmUploadData> prepareListOfScmAssociationUploads(ScmAssociation scmAssociationBean) {
        List<ScmUploadData> scmUploadDataList = new ArrayList<>();
        ScmUploadAsyncData uploadData = new ScmUploadAsyncData();
        Map<String, List<String>> constraint = new HashMap<>();
        List<String> itemDate = new ArrayList<>();

        // toKey holds the from-LU key: the item's from number is stored under it, and the
        // association's to number under the to-LU key.
        String toKey = scmAssociationBean.getAssociateFromLuKey();
        List<ScmAssociation> itemSet = uniqueFromItems(scmAssociationBean);

        for (ScmAssociation itemBean : itemSet) {
            List<Map<String, String>> itemGroup = new ArrayList<>();
            ScmUploadData associationData = new ScmUploadData();
            associationData.setDataKey(toKey);
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put(toKey, itemBean.getAssociateFromLuNumber());
            dataMap.put(scmAssociationBean.getAssociateToLuKey(), scmAssociationBean.getAssociateToLuNumber());
            dataMap.putAll(JsonHelper.getSCMFields(itemBean.getScmJson()));
            itemGroup.add(dataMap);
            associationData.setItems(itemGroup);
            scmUploadDataList.add(associationData);

            uploadData.setScmData(dataMap);
            itemDate.add(itemBean.getAssociateFromLuNumber());
        }
        constraint.put(toKey, itemDate);
        uploadData.setConstraints(constraint);

        return scmUploadDataList;
    }

    /**
     * Produces a single async payload for the whole association: constraints map the from-LU key
     * to the from numbers of its unique items, while scmData is replaced on each pass and ends up
     * holding the last unique item's map.
     */
    private ScmUploadAsyncData prepareListOfScmAssociationUploadsAsync(ScmAssociation scmAssociationBean) {
        ScmUploadAsyncData uploadData = new ScmUploadAsyncData();
        Map<String, List<String>> constraint = new HashMap<>();
        List<String> itemDate = new ArrayList<>();

        String toKey = scmAssociationBean.getAssociateFromLuKey();
        // Items with the same from and to LU numbers are kept only once
        Set<ScmAssociation> seen = new TreeSet<>(new Comparator<ScmAssociation>() {
            @Override
            public int compare(ScmAssociation o1, ScmAssociation o2) {
                int result = o1.getAssociateFromLuNumber().compareToIgnoreCase(o2.getAssociateFromLuNumber());
                if (result != 0) {
                    return result;
                }
                return o1.getAssociateToLuNumber().compareToIgnoreCase(o2.getAssociateToLuNumber());
            }
        });
        List<ScmAssociation> itemSet = new ArrayList<>();
        for (ScmAssociation item : scmAssociationBean.getAssociateFromItems()) {
            if (seen.add(item)) {
                itemSet.add(item);
            }
        }

        for (ScmAssociation itemBean : itemSet) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put(scmAssociationBean.getAssociateToLuKey(), scmAssociationBean.getAssociateToLuNumber());
            Map<String, String> additionalDataMap = JsonHelper.getSCMFields(itemBean.getScmJson());
            // Renames product_id to product and status to activation_status, the keys
            // formatReferenceString reads for the SKU and ACTIVATE parts.
            if (additionalDataMap.containsKey("product_id")) {
                additionalDataMap.put("product", Objects.requireNonNull(additionalDataMap.remove("product_id")));
            }
            if (additionalDataMap.containsKey("status")) {
                additionalDataMap.put("activation_status", Objects.requireNonNull(additionalDataMap.remove("status")));
            }
            dataMap.putAll(additionalDataMap);
            uploadData.setScmData(dataMap);
            itemDate.add(itemBean.getAssociateFromLuNumber());
        }
        constraint.put(toKey, itemDate);
        uploadData.setConstraints(constraint);

        return uploadData;
    }

    /**
     * Builds one async payload for standalone scan items: constraints list every item's data key
     * value in order with duplicates kept, while the item quantity counts distinct values, e.g. A,
     * B, A gives three constraint entries and a quantity of 2. The reference has no LU part,
     * scmData holds the last item's renamed fields, and the campaign id must parse as an integer.
     */
    public ScmUploadAsyncData prepareListOfScmUploadsAsync(List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults,
                                                           ScmSession scmsession) {
        String toKey;

        // Prepare ScmReference
        ScmReference scmReference = new ScmReference();

        scmReference.setLu(false);

        // Prepare MItem name
        scmReference.setMItemName(scmsession.getAssociateFromLuName());

        // The session's from-LU key must be non-null, since equals is called on it.
        toKey = scmsession.getAssociateFromLuKey().equals("extended_id") ? "extended_id" : scmsession.getAssociateFromLuKey();

        ScmUploadAsyncData uploadData = new ScmUploadAsyncData();
        Map<String, List<String>> constraint = new HashMap<>();
        List<String> itemData = new ArrayList<>();

        for (ScmOnlyUpdateItem itemBean : listScmOnlyUpdateScmScanningResults) {
            itemData.add(itemBean.getDataKeyValue());

            Map<String, String> additionalData = JsonHelper.getSCMFields(itemBean.getScmJson());
            if (additionalData.containsKey("product_id")) {
                additionalData.put("product", Objects.requireNonNull(additionalData.remove("product_id")));
            }
            if (additionalData.containsKey("status")) {
                additionalData.put("activation_status", Objects.requireNonNull(additionalData.remove("status")));
            }

            uploadData.setScmData(additionalData);
        }

        constraint.put(toKey, itemData);
        uploadData.setConstraints(constraint);
        uploadData.setCampaign(Integer.valueOf(scmsession.getCampaignId()));

        // Set Mitems quantity
        scmReference.setMItemQty(new HashSet<>(itemData).size());

        // Correct reference is formed after all items added
        String referenceString = formatReferenceString(scmsession.getCampaignProducts(), uploadData.getScmData(), scmReference);
        uploadData.setReference(referenceString);

        return uploadData;
    }

    /**
     * Runs on the disk-IO executor and blocks on execute while holding the static lock, so
     * concurrent calls wait in turn. Callbacks run on the main thread: onSuccess for a 2xx reply,
     * onError for any other reply or an IOException.
     */
    public void uploadScmAssociation(ScmUploadData bean, ScmUploadCallback cb) {
        stTaskExecutor.executeOnDiskIO(() -> {
            synchronized (mLock) {
                try {
                    Response<ScmUploadResponse> response = getApi().uploadScmDataForRxJava(bean).execute();
                    if (response.isSuccessful()) {
                        stTaskExecutor.executeOnMainThread(() -> cb.onSuccess(bean));
                    } else {
                        stTaskExecutor.executeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error parsing and the network log both run on the main thread
                                // after the reply has arrived.
                                GenericError error = prepareErrorResponse(response);
                                cb.onError(error);
                                NetworkLog.captureScmError(bean, response, ErrorConverterUtil.getErrorMessage(error));
                            }
                        });
                    }
                } catch (IOException e) {
                    GenericError error = new GenericError();
                    // -2 is the code this method gives an IOException, which has no HTTP status of
                    // its own.
                    error.error_code = -2;
                    stTaskExecutor.executeOnMainThread(() -> cb.onError(error));
                }
            }
        });
    }

    /**
     * Receives the outcome of uploadScmAssociation on the main thread; onSuccess gets back the
     * same payload that was sent.
     */
    public interface ScmUploadCallback {
        void onSuccess(ScmUploadData uploadData);

        void onError(GenericError error);
    }

    public interface ScmUploadAsyncCallback {
        void onSuccess(ScmUploadAsyncData uploadData, ScmUploadAsyncResponse uploadAsyncResponse);

        void onError(GenericError error);
    }

    /**
     * fetchPendingUploads calls exactly one of these per fetch, on the main thread.
     */
    public interface PendingUploadsCallback {
        void onFetchedAssociations(List<ScmAssociation> items);

        void onFetchedScans(List<ScmOnlyUpdateItem> items);

        void onNothingFound();
    }
}
