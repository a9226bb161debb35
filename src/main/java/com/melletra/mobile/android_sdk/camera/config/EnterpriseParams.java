/*
 * Bundles the extended camera and manager configs as the parameter set that reports version 2, and
 * returns them through the base-typed getters. Its Builder keeps one extended builder for each
 * part and forwards every setter to the one that owns the field, so callers can set crop, QA and
 * quality options next to camera flags in a single chain. The Parcel order here is camera first,
 * then manager, the reverse of ConsumerParams, and the Parcel constructor mirrors it.
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.util.BaseMatcher;

import java.util.List;

public class EnterpriseParams extends ScanEngineParameters implements
        Parcelable
{



    private ManagerConfigRnD managerConfig;
    private CameraConfigRnD cameraConfig;


    private EnterpriseParams(Builder builder)
    {
        this.cameraConfig = builder.camBuilder.build();
        this.managerConfig = builder.managerBuilder.build();
    }


    private EnterpriseParams(Parcel in)
    {
        // Must read in writeToParcel's order, camera then manager; swapping either side would hand
        // the camera data to the manager reader.
        cameraConfig = in.readParcelable(CameraConfigRnD.class.getClassLoader());
        managerConfig = in.readParcelable(ManagerConfigRnD.class.getClassLoader());
    }


    /**
     * Callers that need the crop, QA or quality values must cast the result to ManagerConfigRnD,
     * because the declared return type is the base class.
     */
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
    public int getVersion() { return 2; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(cameraConfig, flags);
        dest.writeParcelable(managerConfig, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<EnterpriseParams> CREATOR = new Parcelable.Creator<EnterpriseParams>()
    {
        public EnterpriseParams createFromParcel(Parcel in)
        {
            return new EnterpriseParams(in);
        }

        public EnterpriseParams[] newArray(int size)
        {
            return new EnterpriseParams[size];
        }
    };


    public static class Builder
    {

        /**
         * Zoom, dummy output, camera ids, the capture resolution bounds and the blur threshold
         * have no forwarding setter here, so configs built through this class keep those builders'
         * defaults.
         */
        private CameraConfigRnD.Builder camBuilder = new CameraConfigRnD.Builder();
        private ManagerConfigRnD.Builder managerBuilder = new ManagerConfigRnD.Builder();

        public Builder()
        {
        }

        public Builder startZoomedOut(boolean startZoomedOut)
        {
            this.camBuilder.startZoomedOut(startZoomedOut);
            return this;
        }

        public Builder startWithTorchOn(boolean startWithTorchOn)
        {
            this.camBuilder.startWithTorchOn(startWithTorchOn);
            return this;
        }

        /**
         * Forwarded to the manager builder, which uses CropType.FP when this is not called; the
         * value must not be null if the params will be parceled, because writeToParcel takes its
         * ordinal.
         */
        public Builder cropType(CropType cropType)
        {
            this.managerBuilder.cropType(cropType);
            return this;
        }

        public Builder isQa(boolean isQa){
            this.managerBuilder.isQa(isQa);
            return this;
        }

        public Builder detailedContent(boolean detailedContent)
        {
            this.managerBuilder.detailedContent(detailedContent);
            return this;
        }

        /**
         * The value passes through unchanged; neither this builder nor ManagerConfigRnD.Builder
         * applies a range check.
         */
        public Builder qualityTimeout(int qualityTimeout)
        {
            this.managerBuilder.qualityTimeout(qualityTimeout);
            return this;
        }

        public Builder qualityLowerMargin(int lowerMargin)
        {
            this.managerBuilder.qualityLowerMargin(lowerMargin);
            return this;
        }

        public Builder returnAngleInfo(boolean returnAngleInfo)
        {
            this.managerBuilder.returnAngleInfo(returnAngleInfo);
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

        public EnterpriseParams build()
        {
            return new EnterpriseParams(this);
        }


    }
}
