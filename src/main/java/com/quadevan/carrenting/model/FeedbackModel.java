/*
 * Submits user feedback and hands the reply to the listener as an HttpResult with a String
 * payload. sendgetNetwork or sendpostNetwork shows loading and starts the request. onResponse or
 * onFailure hides it, then notifies the listener with the id.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 意见反馈
 */

public class FeedbackModel extends BaseModel {
    public FeedbackModel(Context context) {
        super(context);
    }


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        // The literal 10 is the only id decoded, so feedback must be sent with id 10; replies
        // under any other id are only logged.
        if (10 == id) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        }
    }

    @Override
    protected void onFailure(int id, IOException e) {
        // Network failures arrive as IOException and go to backFail with the id, after loading is
        // hidden.
        stopLoading();
        if (lisener != null) {
            lisener.backFail(e, id);
        }
    }

    public void sendgetNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutGet(id, url, prams);
    }

    public void sendpostNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutPost(id, url, prams);
    }
}
