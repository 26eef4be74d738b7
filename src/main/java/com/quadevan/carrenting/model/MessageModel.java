/*
 * Loads the conversation list, deletes conversations and loads chat messages, decoding each reply
 * by id: CONVER_LIST into a list of ConverEntity, DEL_CONVER_LIST into a String payload and
 * MSG_LIST into MessageListEntity. Each send method turns loading on and starts the request.
 * onResponse and onFailure turn it off, then hand the listener the parsed HttpResult or the
 * IOException under the same id. A reply under any other id is logged and dropped.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.ConverEntity;
import com.quadevan.carrenting.entity.MessageListEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 消息页面
 */

public class MessageModel extends BaseModel {
    public MessageModel(Context context) {
        super(context);
    }

    public final static int CONVER_LIST = 10; //会话列表
    public final static int DEL_CONVER_LIST = 11; //删除会话列表
    public final static int MSG_LIST = 12; //聊天列表

    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        if (CONVER_LIST == id) {
            // The TypeToken captures List<ConverEntity>, so Gson builds each conversation as a
            // ConverEntity.
            Type type = new TypeToken<HttpResult<List<ConverEntity>>>() {
            }.getType();
            HttpResult<List<ConverEntity>> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (DEL_CONVER_LIST == id) {
            // A delete reply carries only a String payload, so no conversation data comes back
            // with it.
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (MSG_LIST == id) {
            Type type = new TypeToken<HttpResult<MessageListEntity>>() {
            }.getType();
            HttpResult<MessageListEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            // As in the other branches, a null parse result reaches neither backData nor backFail.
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
     * startLoading here is balanced only by the stopLoading calls in onResponse and onFailure.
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
