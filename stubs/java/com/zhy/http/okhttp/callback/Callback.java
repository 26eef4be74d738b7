package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' callback (see com.zhy.http.okhttp.OkHttpUtils): the reply is parsed
 * off the main thread by parseNetworkResponse, then handed to onResponse on the main thread;
 * failures and non-2xx replies go to onError.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
