/*
 * Gives model subclasses a tagged way to send GET and POST requests through the shared
 * OkHttpManager and get each outcome back, with the same tag, in their own onResponse and
 * onFailure on the main thread. A subclass calls an excut method with a tag, the manager runs the
 * request, and ModelCallBackLisener forwards the result. startLoading and stopLoading drive a
 * Wating progress dialog around the call, and the lisener field lets a subclass pass parsed data
 * on to its caller.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import com.common.myapplibrary.utils.Wating;

import java.io.IOException;
import java.util.HashMap;

/**
 * model层的基类
 */

public abstract class BaseModel {


    private OkHttpManager okHttpManager;

    private Context context;
    private Wating wating;
    public BaseModel(Context context)
    {
        this.context=context;
        okHttpManager= OkHttpManager.getInstance(context);
        wating=new Wating();
    }

    /**
     * Passing null headers makes the manager attach the stored token header instead of any caller
     * headers.
     */
    protected void excutGet(int tag, String url, HashMap<String ,String>paramets)
    {
        okHttpManager.executGet(url,paramets,null ,new ModelCallBackLisener(tag));
    }
    protected void excutGet(int tag, String url, HashMap<String ,String>paramets,HashMap<String ,String> header)
    {
        okHttpManager.executGet(url,paramets,header ,new ModelCallBackLisener(tag));
    }
    protected void excutPost(int tag, String url, HashMap<String ,String>paramets)
    {
        okHttpManager.executPost(url,paramets,null,new ModelCallBackLisener(tag));
    }
    protected void excutPost(int tag, String url, HashMap<String ,String>paramets,HashMap<String ,String> header)
    {
        okHttpManager.executPost(url,paramets,header,new ModelCallBackLisener(tag));
    }
    /**
     * Runs on the main thread, because the manager posts every result through a main-looper
     * Handler.
     */
    protected abstract void onResponse(int tag, String result);
    protected abstract void onFailure(int tag, IOException e);
    public void startLoading(boolean isTransparency) {
        /**
         * 当isTransparent为false时，表示背景透明，不显示Wating;
         */
        if (isTransparency)
        {
            wating.startProgressDialog(context);
        }
    }

    public void stopLoading()
    {
        wating.stopProgressDialog();
    }
    /**
     * Binds one tag to one request, so that several requests in flight from the same model can be
     * told apart in the callbacks.
     */
    public class ModelCallBackLisener implements OkHttpManager.RequestCallBackLisner{
        private int tag;
        public ModelCallBackLisener(int tag)
        {
            this.tag=tag;
        }

        @Override
        public void onResponse(String result) {
            BaseModel.this.onResponse(tag,result);
        }

        @Override
        public void onFailure(IOException e) {
            BaseModel.this.onFailure(tag,e);
        }
    }

    public  BackDataLisener lisener;
    public void setBackDataLisener(BackDataLisener backDataLisener) {
        lisener=backDataLisener;
    }

    public interface BackDataLisener <T>{

        void backData(T data,int tag);
        void backFail(IOException e,int tag);
    }
}
