/*
 * Gson model of a code type's layout values: a list of block densities, a float resolution in dpi,
 * a secure graphic version and integer counts and sizes under keys ending in _cells, _px or _size,
 * plus pu.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CodeType {

    /**
     * Boxed Doubles, so a JSON number such as 0.5 keeps its fraction; the list stays null when the
     * key is missing.
     */
    @SerializedName("block_densities")
    @Expose
    private List<Double> blockDensities = null;
    /**
     * The only float field, so a fractional resolution such as 299.5 survives where an int field
     * would fail to parse it.
     */
    @SerializedName("resolution_dpi")
    @Expose
    private float resolutionDpi;
    @SerializedName("pu")
    @Expose
    private int pu;
    @SerializedName("carrier_cells")
    @Expose
    private int carrierCells;
    @SerializedName("secure_graphic_version")
    @Expose
    private int secureGraphicVersion;
    @SerializedName("buffer_cells")
    @Expose
    private int bufferCells;
    /**
     * Values keyed in cells and in pixels sit side by side; this class stores each as given and
     * converts nothing between them.
     */
    @SerializedName("buffer_min_px")
    @Expose
    private int bufferMinPx;
    @SerializedName("placeholder_cells")
    @Expose
    private int placeholderCells;
    /**
     * Like the other int fields, reads 0 when its key is missing, which is indistinguishable from
     * a sent zero.
     */
    @SerializedName("marker_size")
    @Expose
    private int markerSize;
    @SerializedName("carrier_cell_px")
    @Expose
    private int carrierCellPx;

    public List<Double> getBlockDensities() {
        return blockDensities;
    }

    public void setBlockDensities(List<Double> blockDensities) {
        this.blockDensities = blockDensities;
    }

    public float getResolutionDpi() {
        return resolutionDpi;
    }

    public void setResolutionDpi(float resolutionDpi) {
        this.resolutionDpi = resolutionDpi;
    }

    public int getPu() {
        return pu;
    }

    public void setPu(int pu) {
        this.pu = pu;
    }

    public int getCarrierCells() {
        return carrierCells;
    }

    public void setCarrierCells(int carrierCells) {
        this.carrierCells = carrierCells;
    }

    public int getSecureGraphicVersion() {
        return secureGraphicVersion;
    }

    public void setSecureGraphicVersion(int secureGraphicVersion) {
        this.secureGraphicVersion = secureGraphicVersion;
    }

    public int getBufferCells() {
        return bufferCells;
    }

    public void setBufferCells(int bufferCells) {
        this.bufferCells = bufferCells;
    }

    public int getBufferMinPx() {
        return bufferMinPx;
    }

    public void setBufferMinPx(int bufferMinPx) {
        this.bufferMinPx = bufferMinPx;
    }

    public int getPlaceholderCells() {
        return placeholderCells;
    }

    public void setPlaceholderCells(int placeholderCells) {
        this.placeholderCells = placeholderCells;
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
    }

    public int getCarrierCellPx() {
        return carrierCellPx;
    }

    public void setCarrierCellPx(int carrierCellPx) {
        this.carrierCellPx = carrierCellPx;
    }

}
