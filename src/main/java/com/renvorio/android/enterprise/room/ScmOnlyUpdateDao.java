package com.renvorio.android.enterprise.room;

import java.util.List;

public interface ScmOnlyUpdateDao {

    void insertField(ScmOnlyUpdateItem scmOnlyUpdateField);

    void updateField(ScmOnlyUpdateItem scmOnlyUpdateField);

    void deleteItem(String key, String luKey);

    void deleteItemsBySessionId(String sessionId);

    void emptyTable();

    List<ScmOnlyUpdateItem> getAllBySessionId(String sessionId);

    List<ScmOnlyUpdateItem> getAllBySessionIdAndFromLuKey(String sessionId, String fromLuKey);

    ScmOnlyUpdateItem getItem(String sessionId, String luKey);

}
