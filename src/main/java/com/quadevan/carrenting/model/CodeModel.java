/*
 * Requests a verification code and reports the reply under id CODE as an HttpResult with a String
 * payload. Both send methods show loading and start the request. onResponse or onFailure hides
 * loading, then calls backData or backFail on the listener with the id.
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
 * 验证码
 */

public class CodeModel extends BaseModel {

    public CodeModel(Context context) {
        super(context);
    }

    public final static int CODE = 10; //发送验证码


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        // Any id other than CODE (10) is logged and ignored, so no callback follows for it.
        if (CODE == id) {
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
        stopLoading();
        // A missing listener still gets loading hidden, because stopLoading runs before this
        // check.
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
