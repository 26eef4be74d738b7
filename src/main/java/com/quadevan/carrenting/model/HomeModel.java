/*
 * Loads home page data and related information, decoding each reply by id: 10 into HomeEntity,
 * NEWCAR into NewcarEntity, WEB_INFO into a String payload and IS_COMMENT into IsCommentEntity.
 * Each send method turns loading on before starting the request. onResponse or onFailure turns it
 * off, then hands the listener the parsed HttpResult or the IOException under the same id. Ids
 * with no branch are logged and get no callback.
 */
package com.quadevan.carrenting.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.entity.HomeEntity;
import com.quadevan.carrenting.entity.IsCommentEntity;
import com.quadevan.carrenting.entity.NewcarEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 首页相关
 */

public class HomeModel extends BaseModel {
    public HomeModel(Context context) {
        super(context);
    }

    /**
     * The named ids start at 11; the home page request uses the unnamed id 10, handled by the
     * first branch of onResponse.
     */
    public final static int NEWCAR = 11; //新车上架
    public final static int WEB_INFO = 12; //系统信息
    public final static int IS_COMMENT = 13; //是否评论过


    @Override
    protected void onResponse(int id, String result) {
        stopLoading();
        LogUtil.v("TAG", result);
        // Id 10 has no constant, so callers must pass the literal 10 to receive the HomeEntity
        // reply.
        if (10 == id) {
            Type type = new TypeToken<HttpResult<HomeEntity>>() {
            }.getType();
            HttpResult<HomeEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        } else if (NEWCAR == id) {
            Type type = new TypeToken<HttpResult<NewcarEntity>>() {
            }.getType();
            HttpResult<NewcarEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        }else if (WEB_INFO == id) {
            // WEB_INFO keeps its payload as a raw String with no entity parsed.
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
            if (lisener != null && data != null) {
                lisener.backData(data, id);
            }
        }else if (IS_COMMENT == id) {
            Type type = new TypeToken<HttpResult<IsCommentEntity>>() {
            }.getType();
            HttpResult<IsCommentEntity> data = GsonUtils.getInstance().gsonJson(result, type);
            // As in every branch, a null parse result reaches neither backData nor backFail.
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
     * The id given here must match one of the four branches in onResponse, or the reply is only
     * logged.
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
