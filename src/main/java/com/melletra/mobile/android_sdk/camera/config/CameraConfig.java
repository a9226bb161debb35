/*
 * Holds two camera start-up flags, zoomed out and torch on, which are set once through Builder and
 * then only read through the getters. The flags cross process boundaries as a Parcel of two ints
 * in a fixed order: writeToParcel writes them and the Parcel constructor reads them back.
 * Subclasses append their own fields after these two.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraConfig implements Parcelable
{

    protected boolean startZoomedOut;
    protected boolean startWithTorchOn;

    protected CameraConfig(Builder builder)
    {
        this.startZoomedOut = builder.startZoomedOut;
        this.startWithTorchOn = builder.startWithTorchOn;
    }

    protected CameraConfig(Parcel in)
    {
        // Reads in the order writeToParcel uses, zoomed-out first and then torch; any nonzero int
        // counts as true.
        startZoomedOut = in.readInt() != 0;
        startWithTorchOn = in.readInt() != 0;
    }

    public boolean startZoomedOut() { return startZoomedOut; }

    public boolean startWithTorchOn() { return startWithTorchOn; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(startZoomedOut ? 1 : 0);
        dest.writeInt(startWithTorchOn ? 1 : 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    public static final Parcelable.Creator<CameraConfig> CREATOR = new Parcelable.Creator<CameraConfig>()
    {
        public CameraConfig createFromParcel(Parcel in)
        {
            return new CameraConfig(in);
        }

        public CameraConfig[] newArray(int size)
        {
            return new CameraConfig[size];
        }
    };


    public static class Builder
    {
        /**
         * With these defaults, a plain new Builder().build() starts zoomed out with the torch off.
         */
        protected boolean startZoomedOut = true;
        protected boolean startWithTorchOn = false;

        public Builder()
        {
        }


        public Builder startZoomedOut(boolean startZoomedOut)
        {
            this.startZoomedOut = startZoomedOut;
            return this;
        }

        public Builder startWithTorchOn(boolean startWithTorchOn)
        {
            this.startWithTorchOn = startWithTorchOn;
            return this;
        }

        public CameraConfig build()
        {
            return new CameraConfig(this);
        }

    }
}
