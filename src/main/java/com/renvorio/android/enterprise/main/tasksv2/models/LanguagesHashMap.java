/*
 * Holds a name and a string-to-string map and passes them through a Parcel. writeToParcel writes
 * the map first and then the name, and CREATOR reads them back in that same order.
 */
package com.renvorio.android.enterprise.main.tasksv2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LanguagesHashMap implements Parcelable {

    public String name;
    public HashMap<String, String> map = new HashMap<>();

    public LanguagesHashMap() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
        dest.writeString(name);
    }


    public static final Creator<LanguagesHashMap> CREATOR = new Creator<LanguagesHashMap>() {
        @Override
        public LanguagesHashMap createFromParcel(Parcel source) {
            final LanguagesHashMap context = new LanguagesHashMap();
            // The read order must match writeToParcel: map first, then name.
            context.map = (HashMap) source.readHashMap(HashMap.class.getClassLoader());
            context.name = source.readString();
            return context;
        }

        @Override
        public LanguagesHashMap[] newArray(int size) {
            // A negative size is clamped to an empty array.
            return new LanguagesHashMap[Math.max(size, 0)];
        }
    };

}
