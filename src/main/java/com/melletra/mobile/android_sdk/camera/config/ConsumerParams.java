/*
 * Bundles a base ManagerConfig and a base CameraConfig as the parameter set that reports version
 * 1. Its Builder owns one builder for each part and forwards each setter to the right one, and
 * build() turns both into configs at once. When sent between processes, the two configs are
 * written as nested Parcelables, manager first and camera second, and the Parcel constructor reads
 * them back in that same order.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.util.BaseMatcher;

import java.util.List;

public class ConsumerParams extends ScanEngineParameters implements
        Parcelable
{



    private ManagerConfig managerConfig;

    private CameraConfig cameraConfig;


    private ConsumerParams(Builder builder)
    {
        // Each call to Builder.build() creates new config objects from the current builder state,
        // so later setter calls do not change a params object already built; the matchers list,
        // however, is passed on by reference.
        cameraConfig = builder.camBuilder.build();
        managerConfig = builder.managerBuilder.build();
    }

    @Override
    public ManagerConfig getManagerConfig()
    {
        return managerConfig;
    }

    @Override
    public CameraConfig getCameraConfig()
    {
        return cameraConfig;
    }

    @Override
    public int getVersion() { return 1; }

    protected ConsumerParams(Parcel in)
    {
        // Reads in writeToParcel's order, manager then camera; readParcelable picks the CREATOR
        // belonging to the class name stored with each value.
        managerConfig = (ManagerConfig) in
                .readParcelable(ManagerConfig.class.getClassLoader());
        cameraConfig = (CameraConfig) in
                .readParcelable(CameraConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(managerConfig, flags);
        dest.writeParcelable(cameraConfig, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ConsumerParams> CREATOR = new Parcelable.Creator<ConsumerParams>()
    {
        public ConsumerParams createFromParcel(Parcel in)
        {
            return new ConsumerParams(in);
        }

        public ConsumerParams[] newArray(int size)
        {
            return new ConsumerParams[size];
        }
    };


    public static class Builder
    {
        /**
         * Starts from the base builders' defaults, so an untouched Builder yields zoomed out,
         * torch off, detailed content on, no angle info, no matchers and QR_CODE.
         */
        private CameraConfig.Builder camBuilder = new CameraConfig.Builder();
        private ManagerConfig.Builder managerBuilder = new ManagerConfig.Builder();

        public Builder()
        {
        }

        public Builder startZoomedOut(boolean startZoomedOut)
        {
            camBuilder.startZoomedOut(startZoomedOut);
            return this;
        }

        public Builder startWithTorchOn(boolean startWithTorchOn)
        {
            camBuilder.startWithTorchOn(startWithTorchOn);
            return this;
        }

        public Builder detailedContent(boolean detailedContent)
        {
            managerBuilder.detailedContent(detailedContent);
            return this;
        }

        public Builder returnAngleInfo(boolean returnAngleInfo)
        {
            managerBuilder.returnAngleInfo(returnAngleInfo);
            return this;
        }

        public Builder matchers(List<BaseMatcher> matchers)
        {
            managerBuilder.matchers(matchers);
            return this;
        }

        public Builder expectedFormat(ExpectedCodeFormat codeFormat)
        {
            managerBuilder.expectedFormat(codeFormat);
            return this;
        }

        public ConsumerParams build()
        {
            return new ConsumerParams(this);
        }


    }
}
