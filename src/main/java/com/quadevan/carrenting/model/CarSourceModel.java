/*
 * Runs car source requests and decodes each reply by request id: CAR_LIST into a list of
 * CarSourceEntity, CAR_DETAILS into CarDetailsEntity and CAR_UPDATA_STATE into a String payload.
 * sendgetNetwork or sendpostNetwork turns loading on. onResponse or onFailure turns it off first,
 * then hands the listener the parsed HttpResult or the IOException under the same id. An id
 * outside the three constants is logged but gets no callback.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.CarDetailsEntity;
import com.quadevan.carrenting.entity.CarSourceEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 车源相关
 */

public class CarSourceModel extends BaseModel {
    public CarSourceModel(Context context) {
        super(context);
    }

    public final static int CAR_LIST = 10; //车源列表
    public final static int CAR_DETAILS = 11; //车辆详情
    public final static int CAR_UPDATA_STATE = 12; //改变车辆信息


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        if (CAR_LIST == id) {
            // Wrapping List<CarSourceEntity> in a TypeToken lets Gson build each element as
            // CarSourceEntity; a raw List type would lose the element type.
            Type type = new TypeToken<HttpResult<List<CarSourceEntity>>>() {
            }.getType();
            HttpResult<List<CarSourceEntity>> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (CAR_DETAILS == id) {
            Type type = new TypeToken<HttpResult<CarDetailsEntity>>() {
            }.getType();
            HttpResult<CarDetailsEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        }else if (CAR_UPDATA_STATE == id) {
            // The state change reply keeps its payload as a String, so no entity is parsed for it.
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


    /**
     * The id passed here is the key onResponse branches on, so it must be one of this class's
     * constants for a reply to reach the listener.
     */
    public void sendgetNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutGet(id, url, prams);
    }

    public void sendpostNetwork(int id, String url, HashMap<String, String> prams) {
        startLoading(true);
        excutPost(id, url, prams);
    }
}
