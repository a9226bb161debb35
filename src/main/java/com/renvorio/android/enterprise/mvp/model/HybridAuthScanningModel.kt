package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import okhttp3.RequestBody

/** The hybrid (optics) scanner's model: a task's checks and uploads (ScmRepo) and the captures sent for authentication. */
class HybridAuthScanningModel(context: Context) : ScmRepo(context) {

    /** Sends a capture good enough to authenticate. */
    fun postAuthCapture(request: Map<String, RequestBody>, callback: AuthResultCallback) {
        api.postAuthCapture(request, authResultCallback(callback))
    }

    /** Sends a capture whose quality was not enough to authenticate. */
    fun postInsufficientCapture(request: Map<String, RequestBody>, callback: AuthResultCallback) {
        api.postInsufficientCapture(request, authResultCallback(callback))
    }
}
