/*
 * Holds the scan manager's output options: whether angle info is returned, whether detailed
 * content is required, a list of matchers and the expected code format. Builder gathers them with
 * defaults, and build() copies them into an object that is only read afterward. The Parcelable
 * methods move the options across processes as two bytes, a serialized list and the format's enum
 * position. Subclasses append their own fields after these four.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.util.BaseMatcher;

import java.io.Serializable;
import java.util.List;

public class ManagerConfig implements Parcelable
{


    protected boolean returnAngleInfo;
    protected boolean requireDetailedContent;
    protected List<BaseMatcher> matchers;
    protected ExpectedCodeFormat codeFormat;

    protected ManagerConfig(Builder builder)
    {
        this.returnAngleInfo = builder.returnAngleInfo;
        this.requireDetailedContent = builder.requireDetailedContent;
        // The list is stored as given, not copied, so changes the caller makes to that list after
        // build() show through getMatchers().
        this.matchers = builder.matchers;
        this.codeFormat = builder.codeFormat;
    }


    protected ManagerConfig(Parcel in)
    {
        returnAngleInfo = in.readByte() != 0;
        requireDetailedContent = in.readByte() != 0;
        // readSerializable returns Object, so this cast is unchecked; the list that arrives is a
        // deserialized copy, not the sender's instance.
        matchers = (List<BaseMatcher>) in.readSerializable();
        // The enum is sent by position, so writing an ordinal and reading values()[i] only agree
        // while both sides declare the constants in the same order; an index past the end throws
        // ArrayIndexOutOfBoundsException.
        codeFormat = ExpectedCodeFormat.values()[in.readInt()];
    }

    public boolean returnAngleInfo()
    {
        return this.returnAngleInfo;
    }

    public boolean requireDetailedContent()
    {
        return this.requireDetailedContent;
    }

    public List<BaseMatcher> getMatchers() { return matchers; }

    public ExpectedCodeFormat getExpectedCodeFormat()
    {
        return this.codeFormat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (returnAngleInfo ? 1 : 0));
        dest.writeByte((byte) (requireDetailedContent ? 1 : 0));
        // The list must be Serializable or null, since otherwise this cast throws
        // ClassCastException.
        dest.writeSerializable((Serializable) matchers);
        dest.writeInt(codeFormat.ordinal());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ManagerConfig> CREATOR = new Parcelable.Creator<ManagerConfig>()
    {
        public ManagerConfig createFromParcel(Parcel in)
        {
            return new ManagerConfig(in);
        }

        public ManagerConfig[] newArray(int size)
        {
            return new ManagerConfig[size];
        }
    };

    public static class Builder
    {
        protected boolean returnAngleInfo = false;
        protected boolean requireDetailedContent = true;
        protected List<BaseMatcher> matchers;
        protected ExpectedCodeFormat codeFormat = ExpectedCodeFormat.QR_CODE;

        public Builder()
        {
        }


        public Builder detailedContent(boolean requireDetailedContent)
        {
            this.requireDetailedContent = requireDetailedContent;
            return this;
        }

        public Builder returnAngleInfo(boolean returnAngleInfo)
        {
            this.returnAngleInfo = returnAngleInfo;
            return this;
        }

        public Builder matchers(List<BaseMatcher> matchers)
        {
            this.matchers = matchers;
            return this;
        }


        public Builder expectedFormat(ExpectedCodeFormat codeFormat)
        {
            this.codeFormat = codeFormat;
            return this;
        }

        public ManagerConfig build()
        {
            return new ManagerConfig(this);
        }

    }
}
