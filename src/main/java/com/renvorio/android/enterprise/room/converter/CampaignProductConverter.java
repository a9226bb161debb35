/*
 * Room type converter that keeps a list of CampaignProduct objects in a single JSON text column,
 * using one shared Gson instance for both directions.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CampaignProductConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<CampaignProduct> stringToList(String data) {
        // A null column gives an immutable empty list instead of null, so adding to the result
        // throws UnsupportedOperationException.
        if (data == null) {
            return Collections.emptyList();
        }

        // The TypeToken captures List<CampaignProduct> at runtime, so Gson deserializes each
        // element as CampaignProduct.
        Type listType = new TypeToken<List<CampaignProduct>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<CampaignProduct> someObjects) {
        return gson.toJson(someObjects);
    }
}
