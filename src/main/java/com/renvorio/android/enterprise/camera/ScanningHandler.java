/*
 * Turns SDK scan messages into ScanResult objects and passes each one to a listener on the thread
 * whose looper this handler was created on. A message carries the code data in obj, the context's
 * ordinal in what, and the status and quality codes in arg1 and arg2.
 */
package com.renvorio.android.enterprise.camera;

import android.os.Handler;
import android.os.Message;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;

public class ScanningHandler extends Handler {
	public static final String TAG = "CommonScanningHandler";

	private OnResultListener onResultListener; // Handler 에 의한 메세지 교환이 OnResultListener 인터페이스를 콜해서 전달 메세지 처리함.
	/**
	 * Cached once so what can index contexts by ordinal; an out-of-range what throws
	 * ArrayIndexOutOfBoundsException.
	 */
	ScanningContext[] reportTypes = ScanningContext.values();

	public ScanningHandler(OnResultListener onResultListener) {
		super();
		this.onResultListener = onResultListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		useMsg(msg);
	}

	public void useMsg(Message msg) {
		CodeData2D qrCodeData2D = (CodeData2D) msg.obj;

		// Messages without code data are dropped without calling the listener.
		if (qrCodeData2D == null) {
			return;
		}

		// get scan result data
		ScanResult scanResult = new ScanResult(reportTypes[msg.what], qrCodeData2D, ProcessingStatus.valueOf(msg.arg1), CaptureQualityEvent.valueOf(msg.arg2));
		onResultListener.onSdkResult(scanResult);

		// debug message
		selectiveDebug(reportTypes[msg.what].name(), qrCodeData2D.getState().name());
	}

	/*
	 * IN_PROGRESS 보고 여부만 확인하며 별도의 처리는 하지 않음.
	 */
	private void selectiveDebug(String scanReport, String resultState) {
		scanReport.equals("IN_PROGRESS");
	}

	public interface OnResultListener {
		void onSdkResult(ScanResult scanResult);
	}
}
