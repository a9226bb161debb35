/*
 * Extends the base camera flags with a target zoom, a dummy-output switch, and logical and
 * physical camera ids. Each of the optional settings is paired with a flag that records whether
 * its builder setter was ever called. Values come in through Builder, and the object is only read
 * after that. The Parcel form is the base class's two ints followed by this class's fields in a
 * fixed order, so the Parcel constructor must read exactly what writeToParcel writes, in the same
 * sequence.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraConfigRnD extends CameraConfig implements Parcelable
{


    private CameraConfigRnD(Builder builder)
    {
        super(builder);
        this.desiredZoom = builder.desiredZoom;
        this.useDummyOutput = builder.useDummyOutput;
        this.desiredCameraId = builder.desiredCameraId;
        this.desiredPhysicalCameraId = builder.desiredPhysicalCameraId;
        // The HasBeenSet flags let a reader tell an explicit value from a default. For example,
        // useDummyOutput(false) leaves the value false but sets the flag true, while an untouched
        // builder leaves both false.
        this.dummyOutputHasBeenSet = builder.dummyOutputHasBeenSet;
        this.desiredCamHasBeenSet = builder.desiredCamHasBeenSet;
        this.desiredPhysCamHasBeenSet = builder.desiredPhysCamHasBeenSet;
    }


    private float desiredZoom;
    private boolean useDummyOutput;
    private boolean dummyOutputHasBeenSet;
    private boolean desiredCamHasBeenSet;
    private boolean desiredPhysCamHasBeenSet;
    private String desiredCameraId;
    private String desiredPhysicalCameraId;


    private CameraConfigRnD(Parcel in)
    {
        // super(in) must run first because the base writeToParcel puts its two ints ahead of these
        // fields; reordering either side would shift every later read.
        super(in);
        desiredZoom = in.readFloat();
        useDummyOutput = in.readInt() != 0;
        // The camera ids may be null, for example when no id setter was called, and Parcel strings
        // carry null through unchanged.
        desiredCameraId = in.readString();
        desiredPhysicalCameraId = in.readString();
        dummyOutputHasBeenSet = in.readInt() != 0;
        desiredCamHasBeenSet = in.readInt() != 0;
        desiredPhysCamHasBeenSet = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeFloat(desiredZoom);
        dest.writeInt(useDummyOutput ? 1 : 0);
        dest.writeString(desiredCameraId);
        dest.writeString(desiredPhysicalCameraId);
        dest.writeInt(dummyOutputHasBeenSet ? 1 : 0);
        dest.writeInt(desiredCamHasBeenSet ? 1 : 0);
        dest.writeInt(desiredPhysCamHasBeenSet ? 1 : 0);
    }


    public float getDesiredZoom() { return desiredZoom; }

    @Override
    public boolean startZoomedOut()
    {
        return this.startZoomedOut;
    }

    @Override
    public boolean startWithTorchOn()
    {
        return this.startWithTorchOn;
    }

    public boolean useDummyOutput() { return useDummyOutput; }

    public String getDesiredCameraId() { return desiredCameraId; }

    public String getDesiredPhysicalCameraId() { return desiredPhysicalCameraId; }

    public boolean dummyOutputHasBeenSet() { return dummyOutputHasBeenSet; }

    public boolean desiredCamHasBeenSet() { return desiredCamHasBeenSet; }

    public boolean desiredPhysCamHasBeenSet() { return desiredPhysCamHasBeenSet; }


    public static final Parcelable.Creator<CameraConfigRnD> CREATOR = new Parcelable.Creator<CameraConfigRnD>()
    {
        public CameraConfigRnD createFromParcel(Parcel in)
        {
            return new CameraConfigRnD(in);
        }

        public CameraConfigRnD[] newArray(int size)
        {
            return new CameraConfigRnD[size];
        }
    };



    public static class Builder extends CameraConfig.Builder
    {
        /**
         * Zoom defaults to 4, while startZoomedOut still defaults to true from the parent builder.
         */
        private float desiredZoom = 4;
        private boolean useDummyOutput = false;
        private boolean dummyOutputHasBeenSet = false;
        private boolean desiredCamHasBeenSet = false;
        private boolean desiredPhysCamHasBeenSet = false;
        private String desiredCameraId;
        private String desiredPhysicalCameraId;

        public Builder()
        {
        }

        public Builder desiredZoom(float desiredZoom)
        {
            this.desiredZoom = desiredZoom;
            return this;
        }

        /**
         * Re-declared only to return this subclass's Builder, so a chain such as
         * startZoomedOut(false).desiredZoom(2f) still compiles; the parent version returns the
         * base Builder, which has no desiredZoom.
         */
        @Override
        public Builder startZoomedOut(boolean startZoomedOut)
        {
            this.startZoomedOut = startZoomedOut;
            return this;
        }

        @Override
        public Builder startWithTorchOn(boolean startWithTorchOn)
        {
            this.startWithTorchOn = startWithTorchOn;
            return this;
        }

        public Builder useDummyOutput(boolean useDummyOutput)
        {
            this.dummyOutputHasBeenSet = true;
            this.useDummyOutput = useDummyOutput;
            return this;
        }

        /**
         * Marks the id as set even when the argument is null, so desiredCamHasBeenSet can be true
         * while the id is null.
         */
        public Builder desiredCameraId(String desiredCameraId)
        {
            this.desiredCamHasBeenSet = true;
            this.desiredCameraId = desiredCameraId;
            return this;
        }

        public Builder desiredPhysicalCameraId(String desiredPhysicalCameraId)
        {
            this.desiredPhysCamHasBeenSet = true;
            this.desiredPhysicalCameraId = desiredPhysicalCameraId;
            return this;
        }


        public CameraConfigRnD build()
        {
            return new CameraConfigRnD(this);
        }

    }
}
