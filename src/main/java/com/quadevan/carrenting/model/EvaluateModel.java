/*
 * Fetches evaluation labels and submits merchant order evaluations, decoding each reply by id:
 * EVALUAT_LABEL into a list of LableBean and EVALUAT_COMMIT into a String payload. A send method
 * turns loading on and starts a GET or POST. The matching callback turns loading off and passes
 * the HttpResult or the IOException to the listener under the same id.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.LableBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 评价相关
 */

public class EvaluateModel extends BaseModel {
    public EvaluateModel(Context context) {
        super(context);
    }

    public final static int EVALUAT_LABEL = 10; //评价标签
    public final static int EVALUAT_COMMIT = 11; //商家订单评价


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        if (EVALUAT_LABEL == id) {
            // The TypeToken keeps List<LableBean> as the element type, so each label arrives as a
            // LableBean and not as a generic map.
            Type type = new TypeToken<HttpResult<List<LableBean>>>() {
            }.getType();
            HttpResult<List<LableBean>> data = GsonUtils.getInstance().gsonJson(result, type);
            // A null parse result is dropped here without calling backFail.
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (EVALUAT_COMMIT == id) {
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
        if (lisener != null) {
            lisener.backFail(e, id);
        }
    }


    public void sendgetNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutGet(id, url, prams);
    }

    /**
     * Either verb works with either id, because onResponse keys only on the id and not on how the
     * request was sent.
     */
    public void sendpostNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutPost(id, url, prams);
    }
}
