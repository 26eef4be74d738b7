/*
 * Sends car filter requests tagged with an integer id, then turns each JSON reply into a typed
 * HttpResult whose payload type depends on that id: CAR_LIST yields CarListFilterEntity and
 * CONFIG_INFO yields ConfigEntity. A send method turns loading on. Whichever callback fires,
 * onResponse or onFailure, turns it off before notifying the listener. The caller reads the same
 * id back in backData or backFail.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.CarListFilterEntity;
import com.quadevan.carrenting.entity.ConfigEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class CarFilterModel extends BaseModel {

    public CarFilterModel(Context context) {
        super(context);
    }

    public final static int CAR_LIST = 10; //车辆列表
    public final static int CONFIG_INFO = 11; //系统配置


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        // Any id other than these two constants is logged but produces no callback.
        if (CAR_LIST == id) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
            // payload as CarListFilterEntity rather than an untyped map.
            Type type = new TypeToken<HttpResult<CarListFilterEntity>>() {
            }.getType();
            HttpResult<CarListFilterEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            // If gsonJson returns null, the reply reaches neither backData nor backFail; the
            // caller only sees loading stop.
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (CONFIG_INFO == id) {
            Type type = new TypeToken<HttpResult<ConfigEntity>>() {
            }.getType();
            HttpResult<ConfigEntity> data = GsonUtils.getInstance().gsonJson(result, type);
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
