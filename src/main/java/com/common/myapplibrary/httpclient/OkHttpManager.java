/*
 * Holds one process-wide OkHttp client and turns GET and POST calls into asynchronous requests
 * whose outcomes are delivered on the main thread. executGet and executPost build a Request (a
 * query string or a form body, plus headers) and enqueue it. On completion a 200 body goes to
 * Succeed, and a transport error or any other code except 401 goes to Faild. Both post to the
 * caller's RequestCallBackLisner through a main-looper Handler. A 401 instead sends an exit
 * broadcast through the stored Context and calls neither callback method. The cacheTime field is
 * shared state that is read each time a GET request is built.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp请求管理,缓存控制只对get请求有效
 */
public class OkHttpManager {
    private OkHttpClient mOkHttpClient;
    //单例引用
    private static OkHttpManager okHttpManager;

    //私有构造函数
    private  OkHttpManager( Context context)
    {
        initOkhttp(context);
        this.context=context;
        mHandler=new Handler(Looper.getMainLooper());
    }
    private Context context;
    private Handler mHandler;
 //实例化okhttpManager
    public static OkHttpManager getInstance(Context context)
    {
        if(okHttpManager==null)
        {
            synchronized (OkHttpManager.class)
            {
                if (okHttpManager==null)
                okHttpManager=new OkHttpManager(context);
            }
        }
        return okHttpManager;

    }
    /**
     * In seconds: 60*60*24*5 = 432000, i.e. five days, used as the max-stale allowance for GET
     * requests.
     */
    private int cacheTime=60*60*24*5;
 //配置okhttp请求参数
    private  void initOkhttp(Context context)
    {
        //缓存文件路径
        File cacheFile=new File(context.getFilesDir().getAbsolutePath());
        //设置缓存大小为20M
        Cache cache=new Cache(cacheFile,20*1024*1024);
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
       //设置该客户端的超时
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        //设置读取超时
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        //设置写入超时
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        //必要时重试建立的请求
        builder.retryOnConnectionFailure(true);
        mOkHttpClient = builder.build();
    }
//配置缓存时间
    public void setCacheTime(int Time)
    {
        // Only GET requests built after this call pick up the new value, since DogetArguBuilder
        // reads the field each time.
        cacheTime=Time;
    }

//get请求
    private  Call DoGetRequst(String tempurl, HashMap<String,String>parement,HashMap<String ,String >headers, final RequestCallBackLisner back)
    {
        // The call is enqueued, so this returns at once and both callbacks run on an OkHttp worker
        // thread; that is why results are handed to Succeed or Faild rather than to back directly.
        Call call= mOkHttpClient.newCall(DogetArguBuilder(tempurl,parement,headers));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e,back);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; other 2xx codes such as 204 go to Faild with
                // the code in the message.
                if(200==response.code()) {
                    Succeed(response.body().string(),back);
                }else if(response.code()==401)
                {
                    // On 401 neither back.onResponse nor back.onFailure is invoked, so anything
                    // waiting on one of them (such as a loading dialog) gets no call; the
                    // broadcast is the only signal.
                    Intent intent=new Intent();
                    intent.setAction("com.quadevan.exit");
                    context.sendBroadcast(intent);
                }else {
                    Faild(new IOException("请求错误code="+response.code()),back);
                }
            }


        });
    return call;
    }
    //Post请求
    private  Call DopostRequst(String tempurl, HashMap<String,String>parement,HashMap<String ,String >headers, final RequestCallBackLisner back)
    {
        Call call =mOkHttpClient.newCall(DopostArguBuilder(tempurl,parement,headers));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
               Faild(e,back);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
             if(response.code()==200)
            {
            Succeed(response.body().string(),back);
            }else if(401==response.code()){
                Intent intent=new Intent();
                intent.setAction("com.quadevan.exit");
                context.sendBroadcast(intent);
            }else {
                Faild(new IOException("请求错误code="+response.code()),back);
            }
            }

        });
        return call;
    }
//配置get请求的参数，url后面拼接的参数
    private Request DogetArguBuilder(String tempurl, HashMap<String,String>parement,HashMap<String ,String >headers)
    {
        String url;
        // With no parameters the URL is used unchanged, so no stray '?' is appended.
        if (parement==null||parement.isEmpty())
        {
            url=tempurl;

        }else{
            // Example: {a=1, b=2} builds "a=1&b=2&", the substring up to the last '&' gives
            // "a=1&b=2", and the URL becomes tempurl?a=1&b=2. Pair order follows HashMap iteration
            // order.
            Set<String> key=parement.keySet();
            StringBuilder value=new StringBuilder();
            for (String k:key)
            {
                value.append(k+"="+parement.get(k)+"&");
            }
            String tempvalue=value.toString();
            String rep=tempvalue.substring(0,tempvalue.lastIndexOf("&"));
            url=tempurl+"?"+rep;
        }

        Request.Builder builder =new Request.Builder();
        //配置缓存
        CacheControl cacheControl=new CacheControl.Builder().
                maxStale(cacheTime, TimeUnit.SECONDS).build();
        // max-stale lets a cached response up to cacheTime seconds past expiry satisfy the
        // request; POST requests get no such header.
        builder.cacheControl(cacheControl);

        builder.url(url);
       // Caller headers replace the default entirely: when a map is given, the token header is not
       // added unless the map itself contains it.
       if(headers!=null)
        {
            Set<String> keys=headers.keySet();
            for(String k:keys)
            {

                builder.addHeader(k,headers.get(k));
            }
        }else{

            // With null headers, the token saved under u_token is sent, or an empty string when
            // none is stored.
            builder.addHeader("token",(String) SharedPreferencesUtils.getParam("u_token",""));
        }
        return builder.build();
    }
//配置post请求参数
    private Request DopostArguBuilder(String tempurl, HashMap<String,String>parement,HashMap<String ,String >headers)
    {

        FormBody.Builder body=new FormBody.Builder();
        // A null parameter map still produces an empty form body, so the request stays a POST.
        if(parement!=null){

          Set<String> key=parement.keySet();
            for (String k:key)
            {
                body.add(k,parement.get(k));

            }
        }
        Request.Builder builder =new Request.Builder();
        builder.url(tempurl);
        builder.post(body.build());
        if(headers!=null)
        {
            Set<String> keys=headers.keySet();
            for(String k:keys)
            {

                builder.addHeader(k,headers.get(k));
            }
        }else{

            builder.addHeader("token",(String) SharedPreferencesUtils.getParam("u_token",""));
        }

        return builder.build();
    }
   public  interface RequestCallBackLisner {
       void onResponse(String result);


        void onFailure(IOException e);
    }
    public void  executGet(String url, HashMap<String ,String>paramets,HashMap<String ,String >headers,RequestCallBackLisner back)
    {
        DoGetRequst(url,paramets,headers,back);
    }
    public void  executPost(String url, HashMap<String ,String>paramets,HashMap<String ,String >headers,RequestCallBackLisner back)
    {
        DopostRequst(url,paramets,headers,back);
    }
    /**
     * Posting to the main-looper Handler lets back touch UI directly; the response string has
     * already been read in full on the worker thread.
     */
    private void Succeed(final String result, final RequestCallBackLisner back)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                back.onResponse(result);
            }
        });
    }
    private void Faild(final IOException e, final RequestCallBackLisner back)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                back.onFailure(e);
            }
        });
    }
}
