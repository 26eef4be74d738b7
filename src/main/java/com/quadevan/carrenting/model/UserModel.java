/*
 * Handles account requests: registration, login, third-party login, ALI_LOGIN, password change,
 * forgotten password and profile update. The public send methods start loading and pass the tag,
 * endpoint and parameters to BaseModel's excutGet or excutPost. The matching callback then stops
 * loading. It either decodes the response by tag and passes it to the listener's backData, or
 * passes the IOException to backFail. LOGIN, LOGIN_OTHER and UPDATA_INFO decode into LoginEntity,
 * and every other tag into a String payload.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.LoginEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class UserModel extends BaseModel {
    public UserModel(Context context) {
        super(context);
    }
    /**
     * Tags 10 to 16 each select one decoding branch in onResponse. A value outside this range gets
     * no callback at all.
     */
    public static final int REG=10;//注册
    public static final int LOGIN=11;//登录
    public static final int LOGIN_OTHER=12;//第三方登录
    public static final int UPDATA_PSW=13;//修改密码
    /**
     * ALI_LOGIN is decoded only as HttpResult<String>, unlike LOGIN and LOGIN_OTHER, so its
     * listener receives no LoginEntity.
     */
    public static final int ALI_LOGIN=14;
    public static final int FORGET_PSW=15;//忘记密码
    public static final int UPDATA_INFO =16;//更新信息


    @Override
    protected void onResponse(int tag, String obj) {
        stopLoading();
        // The logged body has "========" appended, so raw responses from this model stand out in
        // the log.
        LogUtil.v("TAG", obj+"========");
        if(REG==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            // A null parse result is dropped without a callback, so the listener hears nothing for
            // that request.
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(LOGIN==tag){
            // LOGIN and LOGIN_OTHER decode the same way, so a listener gets the same LoginEntity
            // shape from both and can tell them apart only by the tag argument.
            Type type = new TypeToken<HttpResult<LoginEntity>>() {
            }.getType();
            HttpResult<LoginEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(LOGIN_OTHER==tag){
            Type type = new TypeToken<HttpResult<LoginEntity>>() {
            }.getType();
            HttpResult<LoginEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(UPDATA_PSW==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(ALI_LOGIN==tag) {
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(FORGET_PSW==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(UPDATA_INFO== tag){
            // A profile update returns a LoginEntity, the same shape as a login, rather than a
            // bare String.
            Type type = new TypeToken<HttpResult<LoginEntity>>() {
            }.getType();
            HttpResult<LoginEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        // stopLoading runs even when no listener is attached, so the loading state is cleared on
        // failure either way.
        stopLoading();
        if(lisener!=null){
            lisener.backFail(e,tag);
        }
    }

    /**
     * get请求
     * @param tag 唯一识别号
     * @param action 接口地址
     * @param params 请求参数
     */
    public void sendgetNetwork(int tag, String action, HashMap<String, String> params){
        // Loading is started before the request is queued, and it is stopped in whichever callback
        // fires.
        startLoading(true);
        excutGet(tag, action, params);
    }

    /**
     * post请求
     * @param tag 唯一识别号
     * @param action 接口地址
     * @param params 请求参数
     */
    public void sendpostNetwork(int tag, String action, HashMap<String, String> params){
        startLoading(true);
        excutPost(tag, action, params);
    }
}
