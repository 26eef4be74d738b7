/*
 * Runs the order screens' requests: order list, cancel, delete, cancel reasons, payment, ORDER_HF,
 * customer-service contact, order details, and picking up or returning a car. Each send method
 * starts loading and passes the tag, endpoint and parameters to BaseModel. onResponse stops
 * loading, then picks a branch by tag and normally decodes the JSON into an HttpResult of the
 * matching entity for the listener's backData. ORDER_PAY is the one exception: its raw string is
 * passed through unparsed. onFailure stops loading and forwards the IOException with its tag.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.LableBean;
import com.quadevan.carrenting.entity.OrderUserDetailsEntity;
import com.quadevan.carrenting.entity.ReturnvisitEntity;
import com.quadevan.carrenting.entity.UserorderEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class UserOrderModel extends BaseModel {

    public UserOrderModel(Context context) {
        super(context);
    }

    /**
     * Tags 10 to 19 are local to this model. ORDER_QX_LABEL decodes to a list of LableBean and
     * ORDER_HF to a ReturnvisitEntity.
     */
    public static final int ORDER_LIST = 10;//订单列表
    public static final int ORDER_QX = 11;//取消订单
    public static final int ORDER_DEL = 12;//删除订单
    public static final int ORDER_QX_LABEL = 13;
    public static final int ORDER_PAY = 14;//支付订单
    public static final int ORDER_HF = 15;
    public static final int LINK_SEVER = 16;//联系客服
    public static final int ORDER_DETAILS = 17;//订单详情
    public static final int PICKUP_CAR = 18;//取车
    public static final int BACK_CAR = 19;//还车

    @Override
    protected void onResponse(int tag, String obj) {
        stopLoading();
        LogUtil.v("TAG", obj);
        // The if-else chain is tested top to bottom, and the first branch whose tag matches is the
        // only one that runs.
        if (ORDER_LIST == tag) {
            Type type = new TypeToken<HttpResult<UserorderEntity>>() {
            }.getType();
            HttpResult<UserorderEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_QX == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_DEL == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_QX_LABEL == tag) {
            // The nested TypeToken keeps List<LableBean> inside HttpResult. Without it, Gson would
            // fill the list with generic maps instead of LableBean objects.
            Type type = new TypeToken<HttpResult<List<LableBean>>>() {
            }.getType();
            HttpResult<List<LableBean>> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_QX == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_PAY == tag) {
            // ORDER_PAY skips Gson. backData receives the raw response String instead of an
            // HttpResult, so the listener must parse it itself. Only the listener is checked for
            // null here.
            if (lisener != null) {
                lisener.backData(obj, tag);
            }
        } else if (ORDER_HF == tag) {
            // Decoded like the other branches, but into a ReturnvisitEntity payload.
            Type type = new TypeToken<HttpResult<ReturnvisitEntity>>() {
            }.getType();
            HttpResult<ReturnvisitEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (LINK_SEVER == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (ORDER_DETAILS == tag) {
            // Order details decode into OrderUserDetailsEntity, a different type from the list
            // branch's UserorderEntity.
            Type type = new TypeToken<HttpResult<OrderUserDetailsEntity>>() {
            }.getType();
            HttpResult<OrderUserDetailsEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (PICKUP_CAR == tag || BACK_CAR == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        }
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        // Every failure stops loading first, and then reaches backFail only if a listener is set.
        stopLoading();
        if (lisener != null) {
            lisener.backFail(e, tag);
        }
    }

    /**
     * get请求
     *
     * @param tag    唯一识别号
     * @param action 接口地址
     * @param params 请求参数
     */
    public void sendgetNetwork(int tag, String action, HashMap<String, String> params) {
        // A new request under the same tag before the last one completes calls startLoading again.
        startLoading(true);
        excutGet(tag, action, params);
    }

    /**
     * post请求
     *
     * @param tag    唯一识别号
     * @param action 接口地址
     * @param params 请求参数
     */
    public void sendpostNetwork(int tag, String action, HashMap<String, String> params) {
        // POST goes through excutPost with the same tag, so the response is handled by the same
        // onResponse branch as a GET with that tag.
        startLoading(true);
        excutPost(tag, action, params);
    }
}
