/*
 * Sends merchant order requests and decodes each reply by id. ORDER_LIST becomes
 * CarownerOrderEntity, LOOK_CK becomes CarconditionEntity and ORDER_DETAILS becomes
 * OrderUserDetailsEntity, while DEL, LINK_SEVER and GIVE_BACK get a String payload. sendgetNetwork
 * and sendpostNetwork show loading before starting the request. onResponse and onFailure hide it,
 * then pass the parsed HttpResult or the IOException to the listener under the same id. Replies
 * for other ids are only logged.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.CarconditionEntity;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.entity.OrderUserDetailsEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 商家订单相关
 */

public class CarownerOrderModel extends BaseModel {
    public CarownerOrderModel(Context context) {
        super(context);
    }

    /**
     * Ids run from 10 to 15 and are unique within this class; other models reuse 10 and up, so an
     * id has meaning only together with the model that sent it.
     */
    public final static int ORDER_LIST = 10; //订单列表
    public final static int LOOK_CK = 11; //车况
    public final static int DEL = 12; //删除订单
    public final static int LINK_SEVER = 13; //联系客服
    public final static int ORDER_DETAILS = 14; //订单详情
    public final static int GIVE_BACK = 15; //订单归还



    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        // The raw body is logged before parsing, so a reply that fails to parse still shows in the
        // verbose log.
        LogUtil.v("TAG", result);
        if (ORDER_LIST == id) {
            Type type = new TypeToken<HttpResult<CarownerOrderEntity>>() {
            }.getType();
            HttpResult<CarownerOrderEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (LOOK_CK == id) {
            Type type = new TypeToken<HttpResult<CarconditionEntity>>() {
            }.getType();
            HttpResult<CarconditionEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (DEL == id) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
            // When gsonJson returns null, the reply is dropped without backFail, so a listener
            // waiting on this id gets no callback.
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (LINK_SEVER == id) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (ORDER_DETAILS == id) {
            Type type = new TypeToken<HttpResult<OrderUserDetailsEntity>>() {
            }.getType();
            HttpResult<OrderUserDetailsEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (GIVE_BACK == id) {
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
        // Loading stops before the listener runs, so a listener that starts a new request from
        // backFail turns loading back on afterwards instead of having it cleared.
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
