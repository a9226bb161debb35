/*
 * Extends the manager options with a crop type, a QA switch, two quality ints, a capture
 * resolution range and a QR blur threshold, all fixed at build time. Builder subclasses the base
 * builder and re-declares the inherited setters so that chains keep returning this type. The
 * Parcel form is the base fields followed by these seven in declaration order, and the Parcel
 * constructor reads them back in exactly that order after super(in).
 */
package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.util.BaseMatcher;

import java.util.List;

public class ManagerConfigRnD extends ManagerConfig implements Parcelable
{



    private CropType cropType;
    private boolean isQa;
    private int qualityTimeout;
    private int qualityLowerMargin;
    private float minCaptureResolution;
    private float maxCaptureResolution;
    private int qrBlurThreshold;


    /**
     * super(builder) copies the four base fields from the same builder object, so values set
     * through the inherited setters are kept.
     */
    private ManagerConfigRnD(Builder builder)
    {
        super(builder);
        this.cropType = builder.cropType;
        this.isQa = builder.isQa;
        this.qualityTimeout = builder.qualityTimeout;
        this.qualityLowerMargin = builder.qualityLowerMargin;
        this.minCaptureResolution = builder.minCaptureResolution;
        this.maxCaptureResolution = builder.maxCaptureResolution;
        this.qrBlurThreshold = builder.qrBlurThreshold;
    }

    private ManagerConfigRnD(Parcel in)
    {
        super(in);
        // Read by position in CropType.values(), so the sender and receiver must share the enum's
        // constant order; an out-of-range index throws.
        cropType = CropType.values()[in.readInt()];
        isQa = in.readByte() != 0;
        qualityTimeout = in.readInt();
        qualityLowerMargin = in.readInt();
        minCaptureResolution = in.readFloat();
        maxCaptureResolution = in.readFloat();
        qrBlurThreshold = in.readInt();
    }

    public CropType getCropType()
    {
        return cropType;
    }

    public boolean isQa()
    {
        return isQa;
    }

    public int getQualityTimeout()
    {
        return qualityTimeout;
    }

    public int getQualityLowerMargin()
    {
        return qualityLowerMargin;
    }

    public float getMinCaptureResolution()
    {
        return this.minCaptureResolution;
    }

    public float getMaxCaptureResolution()
    {
        return this.maxCaptureResolution;
    }

    public int getQrBlurThreshold()
    {
        return this.qrBlurThreshold;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Base fields go first so that the Parcel constructor's super(in) consumes them before
        // reading these; cropType must be non-null here because its ordinal is taken.
        super.writeToParcel(dest, flags);
        dest.writeInt(cropType.ordinal());
        dest.writeInt(isQa ? 1 : 0);
        dest.writeInt(qualityTimeout);
        dest.writeInt(qualityLowerMargin);
        dest.writeFloat(minCaptureResolution);
        dest.writeFloat(maxCaptureResolution);
        dest.writeInt(qrBlurThreshold);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ManagerConfigRnD> CREATOR = new Parcelable.Creator<ManagerConfigRnD>()
    {
        public ManagerConfigRnD createFromParcel(Parcel in)
        {
            return new ManagerConfigRnD(in);
        }

        public ManagerConfigRnD[] newArray(int size)
        {
            return new ManagerConfigRnD[size];
        }
    };


    public static class Builder extends ManagerConfig.Builder
    {
        /**
         * The defaults are crop FP, QA off, qualityTimeout 5 and qualityLowerMargin 20; the two
         * resolution bounds and the blur threshold start at 0 unless set.
         */
        private CropType cropType = CropType.FP;
        private boolean isQa = false;
        private int qualityTimeout = 5;
        private int qualityLowerMargin = 20;
        private float minCaptureResolution;
        private float maxCaptureResolution;
        private int qrBlurThreshold;

        public Builder()
        {
        }

        public Builder cropType(CropType cropType)
        {
            this.cropType = cropType;
            return this;
        }

        public Builder isQa(boolean isQa){
            this.isQa = isQa;
            return this;
        }

        /**
         * Re-declared with a narrower return type so that new
         * ManagerConfigRnD.Builder().detailedContent(true).cropType(CropType.FP) compiles; the
         * inherited version returns ManagerConfig.Builder, which has no cropType.
         */
        @Override
        public Builder detailedContent(boolean detailedContent)
        {
            this.requireDetailedContent = detailedContent;
            return this;
        }

        public Builder qualityTimeout(int qualityTimeout)
        {
            this.qualityTimeout = qualityTimeout;
            return this;
        }

        public Builder qualityLowerMargin(int lowerMargin)
        {
            this.qualityLowerMargin = lowerMargin;
            return this;
        }

        @Override
        public Builder returnAngleInfo(boolean returnAngleInfo)
        {
            this.returnAngleInfo = returnAngleInfo;
            return this;
        }

        /**
         * Stored as given and independently of maxCaptureResolution; build() does not compare the
         * two.
         */
        public Builder minCaptureResolution(float minCaptureResolution)
        {
            this.minCaptureResolution = minCaptureResolution;
            return this;
        }


        public Builder maxCaptureResolution(float maxCaptureResolution)
        {
            this.maxCaptureResolution = maxCaptureResolution;
            return this;
        }

        public Builder qrBlurThreshold(int blurThreshold)
        {
            this.qrBlurThreshold = blurThreshold;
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

        /**
         * Each call builds a new config from the current builder state, so the builder can be
         * changed and reused without affecting configs already built, apart from the shared
         * matchers list.
         */
        public ManagerConfigRnD build()
        {
            return new ManagerConfigRnD(this);
        }

    }
}
