/*
 * Sends GET or POST requests, each tagged with one of the int constants below. When a response
 * arrives, the JSON text becomes an HttpResult whose payload type depends on that tag, and the
 * result goes to the listener inherited from BaseModel. Both send methods call startLoading(true)
 * before the request, and both onResponse and onFailure call stopLoading first. A caller must send
 * with the tag whose branch decodes the payload type it expects.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.OrderRecordEntity;
import com.quadevan.carrenting.entity.PostalRecordEntity;
import com.quadevan.carrenting.entity.UserInfoEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class PostalModel extends BaseModel{
    /**
     * Tags 10 to 15 are distinct only within this class. The other model classes reuse the same
     * numbers, so a tag means something only together with the model that sent it.
     */
    public static final int ORD_RECOR = 10;//订单收益
    public static final int POSTAL_RECOR = 11; //提现列表
    public static final int USER_INFO = 12;//获取用户余额
    public static final int EXC_RATE = 13;//获取汇率
    public static final int APPLY_TIXIAN = 14; //提现申请
    public static final int HL_INFO = 15; //汇率

    public PostalModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(int tag, String obj) {
        stopLoading();
        LogUtil.v("TAG", obj);
        // A tag outside 10 to 15 matches no branch, so only stopLoading and the log run and no
        // listener call follows.
        if(ORD_RECOR==tag){
            // The anonymous TypeToken subclass keeps the full generic type
            // HttpResult<OrderRecordEntity>, which a plain class literal would lose to erasure, so
            // Gson can build the typed payload.
            Type type = new TypeToken<HttpResult<OrderRecordEntity>>() {
            }.getType();
            HttpResult<OrderRecordEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            // A null parse result or a missing listener drops the response without a callback,
            // although loading has already been stopped above.
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(POSTAL_RECOR==tag){
            Type type = new TypeToken<HttpResult<PostalRecordEntity>>() {
            }.getType();
            HttpResult<PostalRecordEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(USER_INFO==tag){
            Type type = new TypeToken<HttpResult<UserInfoEntity>>() {
            }.getType();
            HttpResult<UserInfoEntity> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(EXC_RATE==tag){
            // EXC_RATE, APPLY_TIXIAN and HL_INFO all decode the payload as a plain String and
            // leave any further parsing to the listener.
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(APPLY_TIXIAN==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }else if(HL_INFO==tag){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(obj, type);
            if (lisener != null&&data!=null) {
                lisener.backData(data, tag);
            }
        }
    }
    /**
     * Failures are not sorted by tag: the IOException and the caller's tag go straight to
     * backFail, so the listener can tell which request failed.
     */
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
        // startLoading is called with true in both send methods; the request goes out only after
        // it.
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
