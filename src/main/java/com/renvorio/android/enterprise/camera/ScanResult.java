/*
 * Holds one decoded result from the scanning SDK: the scanning context it came from, the 2D code
 * data, the processing status and the capture-quality event. ScanningHandler builds one per
 * message and hands it to its listener; every field is mutable through its setter and visible
 * within the package.
 */
package com.renvorio.android.enterprise.camera;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;

public class ScanResult {
	ScanningContext scanningContext;
	CodeData2D qrCodeData;
	ProcessingStatus processingStatus;
	CaptureQualityEvent captureQualityEvent;

	/**
	 * The first argument becomes scanningContext despite its name; values are stored as given,
	 * nulls included.
	 */
	public ScanResult(ScanningContext scanningReportType, CodeData2D qrCodeData2D, ProcessingStatus processingStatus,
			CaptureQualityEvent captureQualityEvent) {
		this.scanningContext = scanningReportType;
		this.qrCodeData = qrCodeData2D;
		this.processingStatus = processingStatus;
		this.captureQualityEvent = captureQualityEvent;
	}

	public ScanningContext getScanningContext() {
		return scanningContext;
	}

	public void setScanningContext(ScanningContext scanningReportType) {
		this.scanningContext = scanningReportType;
	}

	public CodeData2D getQrCodeData() {
		return qrCodeData;
	}

	public void setQrCodeData(CodeData2D qrCodeData) {
		this.qrCodeData = qrCodeData;
	}

	public ProcessingStatus getProcessingStatus() {
		return processingStatus;
	}

	public void setProcessingStatus(ProcessingStatus processingStatus) {
		this.processingStatus = processingStatus;
	}

	public CaptureQualityEvent getCaptureQualityEvent() {
		return captureQualityEvent;
	}

	public void setCaptureQualityEvent(CaptureQualityEvent captureQualityEvent) {
		this.captureQualityEvent = captureQualityEvent;
	}
}
