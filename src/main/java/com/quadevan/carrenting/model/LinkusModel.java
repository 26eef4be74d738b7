/*
 * Loads contact information and decodes the reply for id 10 into HttpResult<LinkusEntity> for the
 * listener. Sending with either method shows loading. The success or failure callback hides it
 * before passing the data or the exception to the listener.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.LinkusEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 联系我们
 */

public class LinkusModel extends BaseModel {
    public LinkusModel(Context context) {
        super(context);
    }


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        // With no named constant, callers must pass the literal 10 as the id; any other id
        // produces no backData.
        if (10 == id) {
            Type type = new TypeToken<HttpResult<LinkusEntity>>() {
            }.getType();
            // gsonJson receives the parameterized type from the TypeToken, so the payload is built
            // as LinkusEntity; a null result is not reported to the listener.
            HttpResult<LinkusEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        }
    }

    @Override
    protected void onFailure(int id, IOException e) {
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
