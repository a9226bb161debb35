/*
 * Parses a JSON array of SCM association errors into a map from a zero-based line number, as a
 * string, to its message.
 */
package com.renvorio.android.enterprise.common;

import com.renvorio.android.enterprise.common.models.SCMAssociationErrorBean;
import com.renvorio.android.enterprise.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCMUploadErrorMessageConvertUtil {

    public static Map<String, String>  convertToMap(String errorMessage) {
        Map<String, String> messageMap=new HashMap<String, String>();
        // Inputs of at most 10 characters return an empty map. An exception while parsing is
        // printed, and the map built so far is returned.
        if (errorMessage.length()>10)
        try{
            Gson gson=new Gson();
            java.lang.reflect.Type listType = new TypeToken<List<SCMAssociationErrorBean>>(){}.getType();
            List<SCMAssociationErrorBean> list = gson.fromJson(errorMessage,listType);
            Logger.d(list.size());
            for (SCMAssociationErrorBean scmErrorBean : list) {
                messageMap.put(scmErrorBean.getLine()-1+"",scmErrorBean.getMessage());
            }
            Logger.d(messageMap);
        }catch (Exception e){
            e.printStackTrace();
        }
        return messageMap;
    }
}
