/*
 * Serves the car-details screen. It loads a car's details and its comment list, toggles a car's
 * favourite state, contacts customer service, runs the coupon checks and the IS_CAN_ORDER request.
 * Each send method starts loading and passes the tag, endpoint and parameters to BaseModel.
 * onResponse stops loading, decodes the JSON by tag and hands the HttpResult to the listener's
 * backData. onFailure stops loading and forwards the IOException to backFail with the same tag.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.EvalListEntity;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class UsercarDetailsModel extends BaseModel {
    /**
     * Tags 10 to 17 are local to this model and overlap the numbers used by the other model
     * classes.
     */
    public static final int CAR_DETAILS = 10;//车辆详情
    public static final int CAR_COLLEC = 11;//车辆收藏与取消
    public static final int CAR_COMMET = 12;//车辆评论列表
    public static final int LINK_SEVER = 13;//联系客服
    /**
     * SYS_CODE_JG, SYS_CODE_TIP and SYS_CODE_NEED are the coupon checks described by their
     * comments, and all three decode to a String payload.
     */
    public static final int SYS_CODE_JG = 14;//判断优惠劵使用价格
    public static final int SYS_CODE_TIP = 15;//优惠券选择提示
    public static final int SYS_CODE_NEED = 16;//优惠券满赠使用提示
    /**
     * IS_CAN_ORDER has no comment of its own. Its response is decoded as HttpResult<String> in the
     * last branch of onResponse.
     */
    public static final int IS_CAN_ORDER = 17;

    public UsercarDetailsModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(int tag, String obj) {
        stopLoading();
        LogUtil.v("TAG", obj);
        // Only CAR_DETAILS and CAR_COMMET decode into entity types; every other tag handled here
        // yields HttpResult<String>.
        if (CAR_DETAILS == tag) {
            Type type = new TypeToken<HttpResult<UsercarDetailsEntity>>() {
            }.getType();
            HttpResult<UsercarDetailsEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (CAR_COLLEC == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (CAR_COMMET == tag) {
            Type type = new TypeToken<HttpResult<EvalListEntity>>() {
            }.getType();
            HttpResult<EvalListEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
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
        } else if (SYS_CODE_JG == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (SYS_CODE_TIP == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (SYS_CODE_NEED == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        } else if (SYS_CODE_JG == tag
                || SYS_CODE_TIP == tag
                || SYS_CODE_NEED == tag
                || IS_CAN_ORDER == tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            // The null checks match the other branches: a failed parse or a missing listener gives
            // no callback.
            if (lisener != null && data != null) {
                lisener.backData(data, tag);
            }
        }
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        // Loading is stopped before the failure is forwarded, so the indicator clears even without
        // a listener.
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
        // The same tag must be used here as in onResponse so the reply lands in the matching
        // branch.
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
        // A POST with a given tag is decoded exactly like a GET with that tag, since onResponse
        // looks only at the tag.
        startLoading(true);
        excutPost(tag, action, params);
    }
}
