// Stand-in for the NetEase NOS uploader's callback types.
package com.lanvaria.udiao685216.utils.uploadvideo;

import com.netease.cloud.nos.android.core.CallRet;

public interface NOSUploadHandler {

    interface InitListener {
        /** Where and under which names the file is to be uploaded. */
        void onSuccess(String url, String first, String second);
        void onFail(int code, String msg);
    }

    interface ProgressListener {
        void onUploadContextCreate(String oldContext, String newContext);
        void onProgress(long uploadedBytes, long totalBytes);
        void onSuccess(CallRet ret);
        void onFailure(CallRet ret);
        void onCanceled(CallRet ret);
    }
}
