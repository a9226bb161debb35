/*
 * Model on ScmRepo that checks local storage for pending association rows or SCM-only update rows
 * belonging to a session and a source key. findPendingScans runs both queries on the disk IO
 * executor, then moves to the main thread to report exactly one of three outcomes. The remaining
 * interfaces are callback contracts declared for users of this model.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.main.tasksv2.models.Option;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.melletra.mobile.android_api.model.QA.ScmTag;

import java.util.List;

public class CampaignInfoModel extends ScmRepo {

    // ---------- CONSTRUCTORS ----------
    public CampaignInfoModel(Context context) {
        super(context);
    }

    public interface CampaignScmFieldsCallback {
        void onScmFields(List<ScmField> scmFields);
        void onError(int statuscode, String title, String message);
    }

    public interface CampaignScmFieldsAndTagsCallback {
        void onDone(List<ScmField> scmFields, List<ScmTag> tags);
        void onError(int statuscode, String title, String message);
    }

    public interface OptionsBasedOnScmfieldKey {
        void onScmFields(List<Option> options);

        void onError(int statuscode, String title, String message);
    }

    public interface PendingScansCallback{
        void onFetchedAssociations(String sessionId);
        void onFetchedScans(String sessionId);
        void onNothingFound();
    }

    public interface AnyPendingScansCallback {
        void onFetchedAssociations(String sessionId);
        void onFetchedScans(String sessionId);
        void onNothingFound();
    }

    public void findPendingScans(final String sessionId, final String associateFromLuKey, final PendingScansCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            // Both queries finish on the disk thread before the main-thread hop, so the callback
            // logic below never touches the database.
            final List<ScmOnlyUpdateItem> foundScmItems = appDatabase.scmOnlyUpdateDao().getAllBySessionIdAndFromLuKey(sessionId, associateFromLuKey);
            final List<ScmAssociation> foundAssociations = queryAllAssociationsFromLuKey(sessionId, associateFromLuKey);
            stTaskExecutor.executeOnMainThread(() -> {
                // Associations take precedence: if both lists hold rows, only
                // onFetchedAssociations is called, with the session id of the first association.
                if (foundAssociations != null && foundAssociations.size() != 0) {
                    // Concatenating with an empty string turns the session id into a String,
                    // whatever type the getter returns.
                    callback.onFetchedAssociations("" + foundAssociations.get(0).getSessionId());
                } else if (foundScmItems != null && foundScmItems.size() != 0) {
                    callback.onFetchedScans("" + foundScmItems.get(0).getSessionId());
                } else {
                    // Reached when both queries return null or empty lists.
                    callback.onNothingFound();
                }
            });
        });
    }
}
