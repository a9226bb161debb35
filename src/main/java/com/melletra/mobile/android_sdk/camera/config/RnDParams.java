package com.melletra.mobile.android_sdk.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.melletra.mobile.android_sdk.def.CameraApiVersion;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.def.ExpectedCodeFormat;
import com.melletra.mobile.android_sdk.util.BaseMatcher;

import java.util.List;

/**
 * Scan engine parameters with additional R&D settings.
 */
public class RnDParams extends ScanEngineParameters implements Parcelable {
  private CameraConfigRnD cameraConfig;
  private ManagerConfigRnD managerConfig;
  private CameraApiVersion requiredCameraApi;

  /**
   * Camera settings come from the camera sub-builder and manager settings from the manager
   * sub-builder; both are built here, once per build() call.
   */
  private RnDParams(Builder builder) {
    this.cameraConfig = builder.camBuilder.build();
    this.managerConfig = builder.managerBuilder.build();
    this.requiredCameraApi = builder.requiredCameraApi;
  }

  @Override
  public ManagerConfig getManagerConfig() {
    return managerConfig;
  }

  @Override
  public CameraConfig getCameraConfig() {
    return cameraConfig;
  }

  public CameraApiVersion getRequiredCameraApi() {
    return requiredCameraApi;
  }

  /**
   * The read order must match writeToParcel: camera config, then manager config, then the camera
   * API ordinal.
   */
  private RnDParams(Parcel in) {
    cameraConfig = in.readParcelable(CameraConfigRnD.class.getClassLoader());
    managerConfig = in.readParcelable(ManagerConfigRnD.class.getClassLoader());
    // The API is stored as its enum ordinal, so reordering or inserting CameraApiVersion constants
    // changes what an existing parcel decodes to. An out-of-range ordinal throws
    // ArrayIndexOutOfBoundsException.
    requiredCameraApi = CameraApiVersion.values()[in.readInt()];
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here is the read order in the Parcel constructor; changing one means
    // changing both.
    dest.writeParcelable(cameraConfig, flags);
    dest.writeParcelable(managerConfig, flags);
    // Requires a non-null value. The Builder defaults it to NONE, but imposeCameraApi(null) would
    // make ordinal() throw here.
    dest.writeInt(requiredCameraApi.ordinal());
  }

  /**
   * Android looks up this public static CREATOR field by name to rebuild the object from a Parcel.
   */
  @SuppressWarnings("unused")
  public static final Creator<RnDParams> CREATOR = new Creator<RnDParams>() {
    @Override
    public RnDParams createFromParcel(Parcel in) {
      return new RnDParams(in);
    }

    @Override
    public RnDParams[] newArray(int size) {
      return new RnDParams[size];
    }
  };

  /**
   * Fixed at 3 for this parameter type; each subclass of ScanEngineParameters supplies its own
   * value.
   */
  @Override
  public int getVersion() {
    return 3;
  }

  /**
   * Each setter forwards to the camera or the manager sub-builder. Only the required camera API is
   * held directly, and it defaults to NONE.
   */
  public static class Builder {
    private CameraConfigRnD.Builder camBuilder = new CameraConfigRnD.Builder();
    private ManagerConfigRnD.Builder managerBuilder = new ManagerConfigRnD.Builder();
    private CameraApiVersion requiredCameraApi = CameraApiVersion.NONE;

    public Builder() {

    }

    /**
     * Set the desired zoom that will be used upon zooming into the code being scanned
     */
    public Builder desiredZoom(float config) {
      camBuilder.desiredZoom(config);
      return this;
    }

    /**
     * Start with the camera zoomed out, zooming in on the code once it is found
     */
    public Builder startZoomedOut(boolean config) {
      camBuilder.startZoomedOut(config);
      return this;
    }

    /**
     * Start processing with flash/torch ON
     */
    public Builder startWithTorchOn(boolean config) {
      camBuilder.startWithTorchOn(config);
      return this;
    }

    /**
     * Optionally use dummy ImageReader output
     */
    public Builder useDummyOutput(boolean config) {
      camBuilder.useDummyOutput(config);
      return this;
    }

    /**
     * Select camera with cameraID
     */
    public Builder desiredCameraId(String config) {
      camBuilder.desiredCameraId(config);
      return this;
    }

    /**
     * Select physical camera with physicalCameraID
     */
    public Builder desiredPhysicalCameraId(String config) {
      camBuilder.desiredPhysicalCameraId(config);
      return this;
    }

    /**
     * Set the crop type.
     */
    public Builder cropType(CropType config) {
      managerBuilder.cropType(config);
      return this;
    }

    /**
     * Set as QA
     */
    public Builder isQa(boolean config) {
      managerBuilder.isQa(config);
      return this;
    }

    /**
     * Flag for indicating whether decoded code content will be included in
     * callback about decoding process
     */
    public Builder detailedContent(boolean config) {
      managerBuilder.detailedContent(config);
      return this;
    }

    /**
     * How long to try and keep quality of code > lower margin value
     */
    public Builder qualityTimeout(int config) {
      managerBuilder.qualityTimeout(config);
      return this;
    }

    /**
     * Quality of the image below which it will be considered from OK state to lower
     * and will be discarded.
     */
    public Builder qualityLowerMargin(int config) {
      managerBuilder.qualityLowerMargin(config);
      return this;
    }

    /**
     * Flag for indicating whether we are to return the angle with all scans
     */
    public Builder returnAngleInfo(boolean config) {
      managerBuilder.returnAngleInfo(config);
      return this;
    }

    /**
     * Set the minimum capture resolution.
     */
    public Builder minCaptureResolution(float config) {
      managerBuilder.minCaptureResolution(config);
      return this;
    }

    /**
     * Set the maximum capture resolution.
     */
    public Builder maxCaptureResolution(float config) {
      managerBuilder.maxCaptureResolution(config);
      return this;
    }

    /**
     * Modify the QR Blur value to tweak performance on model sensitivity
     */
    public Builder qrBlurThreshold(int config) {
      managerBuilder.qrBlurThreshold(config);
      return this;
    }

    /**
     * Set the matchers used to do the pre-check
     */
    public Builder matchers(List<BaseMatcher> config) {
      managerBuilder.matchers(config);
      return this;
    }

    /**
     * Set a predefined expected format to look for in the scan engine
     */
    public Builder expectedFormat(ExpectedCodeFormat config) {
      managerBuilder.expectedFormat(config);
      return this;
    }

    /**
     * Set the required camera API version
     */
    public Builder imposeCameraApi(CameraApiVersion config) {
      // Must not be null, because writeToParcel calls ordinal() on it.
      this.requiredCameraApi = config;
      return this;
    }

    /**
     * Build the parameters from the configured values
     */
    public RnDParams build() {
      return new RnDParams(this);
    }
  }
}
