package com.common.myapplibrary.httpclient;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ResultCallBack extends Callback<HttpResult> {
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(HttpResult response, int id) {

    }

    @Override
    public HttpResult parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once. The parsed object is returned as an HttpResult, so a
        // result that is not one throws ClassCastException.
        return GsonUtils.gsonJson(response.body().string(),null);
    }
}
