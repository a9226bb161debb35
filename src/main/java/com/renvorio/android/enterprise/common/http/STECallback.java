/*
 * Adapts Retrofit's callback into two outcomes for subclasses: onSuccess for successful responses,
 * and onErrorResponse with a code, a title and a message for everything else. Error bodies are
 * decoded and refined through ErrorConverterUtil and logged through NetworkLog, while transport
 * failures get negative codes.
 */
package com.renvorio.android.enterprise.common.http;

import android.text.TextUtils;

import com.renvorio.android.enterprise.common.NetworkLog;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.Logger;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class STECallback<T> implements Callback<T> {
    public static String TAG = "STECallback";
    /**
     *
     * @param call call for request
     * @param response response from server
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * @param errorCode error code
     * @param errorTitle user friendly title
     * @param errorMessage error message
     */
    public abstract void onErrorResponse(int errorCode, String errorTitle, String errorMessage);






    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful()){
            onSuccess(call,response);
        }else {
            Logger.e("response.fail()!!!"+response.code()+"  "+response.toString());
            String err="Error";
            int eCode=0;
            try {

                err=new String(response.errorBody().bytes(), "UTF-8");
                Logger.d("Error Message "+err+":");
                    // A nonzero code found in the body wins over the HTTP status. If any step
                    // throws, the later steps are skipped, and err and eCode keep their last
                    // values; for example, they stay "Error" and 0 when the body cannot be read.
                    eCode = ErrorConverterUtil.getErrorCode(err) !=0? ErrorConverterUtil.getErrorCode(err):response.code();
                    err = ErrorConverterUtil.refineErrorMessage(err);


            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Logging comes before onErrorResponse, so it still runs if the subclass handler
            // throws.
            NetworkLog.captureNetworkFailure(call,response,err);



            onErrorResponse(eCode,"Error", err);

        }



}

    public void onFailure(Call<T> call, Throwable t) {
        processSystemLevelError(call,t);
    }

    private void processSystemLevelError(Call<T> call, Throwable t) {
        Logger.e("net-error from processSystemLevelError()");
        t.printStackTrace();
        String errorCauseTxt="";
        if(!TextUtils.isEmpty(t.getLocalizedMessage()))
            errorCauseTxt =t.getLocalizedMessage();
        // -2 marks an IOException, and any other throwable gets -3. The cause text is empty when
        // the throwable has no message.
        if(t instanceof IOException) {
            onErrorResponse(-2,"Error", "" + "Network: " + errorCauseTxt);

        }
        else {
            onErrorResponse(-3,"Error", "" + "Conversion Issue: " + errorCauseTxt);
        }
    }
}
