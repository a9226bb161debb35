/*
 * Contract through which authentication fragments change the screen title and navigation action,
 * and store or read the state of one authentication flow: the API result, a result code, whether
 * the request is supported, the SgEnabled flag, the multipart request parts and the scanned
 * barcode data.
 */
package com.renvorio.android.enterprise.main.auth;

import android.view.View;

import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.Map;

import okhttp3.RequestBody;

public interface AuthFragmentUpdateListener {

     void changeTitle(String message);
     void setNavigationListener(View.OnClickListener navigateListener);
     void setAuthAPIResult(AuthResult mResult);
     AuthResult getAuthAPIResult();
     void setSupportedRequest(Boolean isSupportedRequest);
     Boolean isSupportedRequest();
     int getResultCode();
     void setResultCode(int resultcode);
     void setSgEnabled(Boolean isSgEnabled);
     Boolean getSgEnabled();
     void setRequestMap(Map<String, RequestBody> request);
     Map<String, RequestBody> getRequestMap();
     void setQrCodeData(BarcodeData barcodeData);
     BarcodeData getQrCodeData();

}
