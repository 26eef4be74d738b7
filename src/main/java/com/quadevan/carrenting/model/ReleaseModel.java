package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.ConfigEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Model for the publish screen's requests. CONFIG_INFO and RELEASE responses are parsed and passed
 * to the listener.
 */
public class ReleaseModel extends BaseModel{
    public ReleaseModel(Context context) {
        super(context);
    }
    /**
     * These tags are local to this model; other models use the same numbers for other requests.
     */
    public static final int CONFIG_INFO = 10;//配置信息
    public static final int RELEASE = 11;//发布

    /**
     * Any other tag only stops loading, and no listener call follows. A null parse result also gets
     * no callback.
     */
    @Override
    protected void onResponse(int tag, String obj) {
        stopLoading();
        LogUtil.v("TAG", obj);
        if(CONFIG_INFO==tag){
            Type type = new TypeToken<HttpResult<ConfigEntity>>() {
            }.getType();
            HttpResult<ConfigEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(RELEASE==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }
    }
    @Override
    protected void onFailure(int tag, IOException e) {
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
        // Loading is shown before the request; onResponse and onFailure both stop it.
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
