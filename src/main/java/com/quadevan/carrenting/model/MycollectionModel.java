/*
 * Fetches the user's collection and sends car collection requests, decoding each reply by id:
 * MY_COLLECT into a list of MycollectEntity and CAR_COLLEC into a String payload. A send method
 * shows loading and starts the request. onResponse or onFailure hides it, then notifies the
 * listener with the parsed HttpResult or the IOException under the same id.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.MycollectEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏相关
 */

public class MycollectionModel extends BaseModel {
    public MycollectionModel(Context context) {
        super(context);
    }

    public final static int MY_COLLECT = 10; //我的收藏
    public final static int CAR_COLLEC = 11; //车辆收藏

    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        if (MY_COLLECT == id) {
            // The TypeToken keeps List<MycollectEntity>, so each collected item is built as a
            // MycollectEntity.
            Type type = new TypeToken<HttpResult<List<MycollectEntity>>>() {
            }.getType();
            HttpResult<List<MycollectEntity>> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (CAR_COLLEC == id) {
            // The CAR_COLLEC reply is parsed with a String payload, so no collection entry comes
            // back with it.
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
        // stopLoading runs first, so loading is hidden even when no listener is set.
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
