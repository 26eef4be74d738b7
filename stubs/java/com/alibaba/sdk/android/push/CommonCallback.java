package com.alibaba.sdk.android.push;

/**
 * Stand-in for Aliyun Mobile Push's callback (see CloudPushService).
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
