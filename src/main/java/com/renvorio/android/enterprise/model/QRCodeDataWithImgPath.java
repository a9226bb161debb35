/*
 * Holds a decoded QR code together with a crop type and, for both the qr and fp captures, an
 * in-memory SimpleImage and a file path. The class only stores values: each field starts null and
 * changes only through its own setter. Java serialization of an instance needs every non-null
 * field's type to be serializable, or it throws NotSerializableException.
 */
package com.renvorio.android.enterprise.model;

import com.melletra.mobile.android_sdk.core.auth.CropResult;
import com.melletra.mobile.android_sdk.core.auth.QRCodeData;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

import java.io.Serializable;

public class QRCodeDataWithImgPath extends QRCodeData implements Serializable {

    private CropResult.CropType cropType;

    /**
     * The qr_ and fp_ fields form image/path pairs that are set independently, so a holder may
     * have the image, the path, both or neither.
     */
    private SimpleImage qr_img;
    private SimpleImage fp_img;
    private String qr_img_path;
    private String fp_img_path;

    public CropResult.CropType getCropType() {
        return cropType;
    }

    public void setCropType(CropResult.CropType cropType) {
        this.cropType = cropType;
    }

    public SimpleImage getQr_img() {
        return qr_img;
    }

    public void setQr_img(SimpleImage qr_img) {
        this.qr_img = qr_img;
    }

    public SimpleImage getFp_img() {
        return fp_img;
    }

    public void setFp_img(SimpleImage fp_img) {
        this.fp_img = fp_img;
    }

    public String getQr_img_path() {
        return qr_img_path;
    }

    public void setQr_img_path(String qr_img_path) {
        this.qr_img_path = qr_img_path;
    }

    public String getFp_img_path() {
        return fp_img_path;
    }

    public void setFp_img_path(String fp_img_path) {
        this.fp_img_path = fp_img_path;
    }
}
