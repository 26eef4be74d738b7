/*
 * Uploads one or more files as a multipart form POST and reports write progress and the final
 * result on the main thread. Each upload method builds text parts from a parameter map and adds
 * file parts. It then wraps the body in a QyRequestBody whose forwarding sink counts written
 * bytes, adds the stored token header and enqueues the call on this instance's own OkHttpClient.
 * Progress goes through sendMessageMainThread to the UploadProgressLisener, and the outcome goes
 * through Succeed or Faild to the OnResultLisener, all via one main-looper Handler. Listeners are
 * read only when each posted task runs, so setting them at any time before that still takes
 * effect. A 401 sends an exit broadcast and reaches neither listener.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传文件，需要设置监听器确定上传进度
 */

public class UploadMultiFile {


    private Context context;
    /**
     * The current argument received here is a whole percentage from 0 to 100, not a byte count,
     * while total is the body length in bytes.
     */
    public interface UploadProgressLisener
    {
        public void UploadProgress(long current, long total, boolean done);
    }
    /**
     * For each upload at most one of these is called; a 401 response calls neither.
     */
    public interface OnResultLisener
    {
        public void UoloadFail(IOException e);
        public void UploadSuccess(String result);
    }
    private Handler handler;
    private UploadProgressLisener uploadProgressLisener;

    public void setUploadProgressLisener(UploadProgressLisener uploadProgressLisener) {
        this.uploadProgressLisener = uploadProgressLisener;
    }

    private  OnResultLisener onResultLisener;

    public void setOnResultLisener(OnResultLisener onResultLisener) {
        this.onResultLisener = onResultLisener;
    }




    private OkHttpClient okHttpClient;
    /**
     * Each instance builds its own client, with connect and write timeouts of 600*1000 in
     * TimeUnit.SECONDS, and a Handler on the Context's main looper.
     */
    public UploadMultiFile(Context context)
    {
        this.context=context;
        if (okHttpClient==null)
        {
            okHttpClient=new OkHttpClient.Builder().connectTimeout(600*1000, TimeUnit.SECONDS).writeTimeout(600*1000,TimeUnit.SECONDS)
                  .build();
            handler =new Handler(context.getMainLooper());
        }
    }
  /**
   * Sends the parameter map as text parts, followed by one file part under fileKey that carries
   * the file's name and the application/octet-stream content type.
   */
  public void  SingleUploadFile(String url, HashMap<String,String>paramet,File file, String fileKey)
  {
      Log.v("map","数据="+paramet+"url="+url);
      MultipartBody.Builder builder=new MultipartBody.Builder();
      builder.setType(MultipartBody.FORM);
      if (paramet!=null)
      {
          Set<String> key =paramet.keySet();
          for (String k:key)
          {
              builder.addFormDataPart(k,paramet.get(k));
          }
      }
      builder.addFormDataPart(fileKey,file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),file));
      MultipartBody requstbody =builder.build();

      // Wrapping the built multipart body makes its bytes pass through the counting sink, whose
      // reports are forwarded to the main thread.
      Request.Builder build=new Request.Builder().url(url).post(new QyRequestBody(requstbody) {
          @Override
          public void UploadProgress(long current, long total, boolean done) {
              sendMessageMainThread(current,total,done);
          }
      });
      // Always sends the stored u_token value (an empty string when none is stored); unlike
      // OkHttpManager, these upload methods take no custom headers.
      build.addHeader("token",(String)SharedPreferencesUtils.getParam("u_token",""));
      Request request=build.build();
      call=okHttpClient.newCall(request);
      call.enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
          Faild(e);
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
              // Only 200 reaches UploadSuccess; every other code except 401 becomes an IOException
              // carrying the code.
              if(200==response.code())
              {
                  Succeed(response.body().string());
              }else if (401==response.code())
              {
                  Intent intent=new Intent();
                  intent.setAction("com.quadevan.exit");
                  context.sendBroadcast(intent);
              } else{
                  Faild(new IOException("请求错误code="+response.code()));
              }
          }
      });
  }
  /**
   * All files share the single form key fileKey, one part per path in list order; a null list
   * sends only the text parameters.
   */
  public void  MultiUploadfile(String url, HashMap<String,String>paramet, String fileKey, List<String> fileList)
  {
      MultipartBody.Builder builder=new MultipartBody.Builder();
      builder.setType(MultipartBody.FORM);
      if (paramet!=null)
      {

          Set<String> key =paramet.keySet();
          for (String k:key)
          {
              builder.addFormDataPart(k,paramet.get(k));
          }
      }
      if(fileList!=null)
      {
          for (String path:fileList)
          {
              // The file is read only when the body is written, so a missing path surfaces as an
              // IOException through Faild rather than here.
              File file=new File(path);
              builder.addFormDataPart(fileKey,file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));
          }
      }
      MultipartBody requstbody=builder.build();
      Request.Builder build=new Request.Builder().url(url).post(new QyRequestBody(requstbody) {
          @Override
          public void UploadProgress(long current, long total, boolean done) {
              sendMessageMainThread(current,total,done);
          }
      });
      build.addHeader("token",(String)SharedPreferencesUtils.getParam("u_token",""));
      Request request=build.build();
      call=okHttpClient.newCall(request);
      call.enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
          Faild(e);
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
              if(200==response.code())
              {
                  Succeed(response.body().string());
              }else if( 401==response.code())
              {
                  Intent intent=new Intent();
                  intent.setAction("com.quadevan.exit");
                  context.sendBroadcast(intent);
              }else {
                  Faild(new IOException("请求错误code="+response.code()));
              }
          }
      });

  }
    /**
     * Each map entry gives a form key and one file path, so each key carries exactly one file.
     */
    public void  MultiFileKeyUploadFile(String url, HashMap<String,String>paramet, HashMap<String, String> files)
    {
        MultipartBody.Builder builder=new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (paramet!=null)
        {
            Set<String> key =paramet.keySet();
            for (String k:key)
            {
                builder.addFormDataPart(k,paramet.get(k));
            }
        }
        if(files!=null)
        {   Set<String >mKey=files.keySet();
            for (String k:mKey)
            {

                File file=new File(files.get(k));
                builder.addFormDataPart(k,file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));
            }
        }
        MultipartBody requstbody=builder.build();
        Request.Builder build=new Request.Builder().url(url).post(new QyRequestBody(requstbody) {
            @Override
            public void UploadProgress(long current, long total, boolean done) {
                sendMessageMainThread(current,total,done);
            }
        });
        build.addHeader("token",(String)SharedPreferencesUtils.getParam("u_token",""));
        Request request=build.build();
        call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Faild(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(200==response.code())
                {
                    Succeed(response.body().string());
                }else if( 401==response.code())
                {
                    Intent intent=new Intent();
                    intent.setAction("com.quadevan.exit");
                    context.sendBroadcast(intent);
                }else {
                    // Unlike the other upload methods, this branch logs the status code and the
                    // response body before reporting failure.
                    LogUtil.e("ERROR",response.code()+"===="+response.body().string());
                    Faild(new IOException("请求错误code="+response.code()));
                }
            }
        });

    }
    /**
     * Works like MultiFileKeyUploadFile, but each key maps to a list of paths, and every path
     * becomes its own part under that same key.
     */
    public void  MultiFileKeysUploadFile(String url, HashMap<String,String>paramet, HashMap<String, List<String>> files)
    {
        MultipartBody.Builder builder=new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (paramet!=null)
        {
            Set<String> key =paramet.keySet();
            for (String k:key)
            {
                builder.addFormDataPart(k,paramet.get(k));
            }
        }
        if(files!=null)
        {   Set<String >mKey=files.keySet();
            for (String k:mKey)
            {
                List<String> fList=files.get(k);
                for (String f:fList)
                {
                    File file=new File(f);
                    builder.addFormDataPart(k,file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));

                }

            }
        }
        MultipartBody requstbody=builder.build();
        Request.Builder build=new Request.Builder().url(url).post(new QyRequestBody(requstbody) {
            @Override
            public void UploadProgress(long current, long total, boolean done) {
                sendMessageMainThread(current,total,done);
            }
        });
        build.addHeader("token",(String)SharedPreferencesUtils.getParam("u_token",""));
        Request request=build.build();
        call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(200==response.code())
                {
                    Succeed(response.body().string());
                }else if(401==response.code())
                {
                    Intent intent=new Intent();
                    intent.setAction("com.quadevan.exit");
                    context.sendBroadcast(intent);
                }else {
                    Faild(new IOException("请求错误code="+response.code()));
                }
            }
        });


    }
    /**
     * Switches to the main thread because the forwarding sink calls this from the OkHttp thread
     * that writes the body.
     */
    private void sendMessageMainThread(final long current, final long total, final boolean done)
    {
     handler.post(new Runnable() {
         @Override
         public void run() {
           if (uploadProgressLisener!=null)
           {
               uploadProgressLisener.UploadProgress(current,total,done);
           }
         }
     });
    }

    /**
     * If no OnResultLisener is set when the task runs, the result is discarded.
     */
    private void Succeed(final  String result)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onResultLisener!=null)
                {
                    onResultLisener.UploadSuccess(result);
                }
            }
        });
    }
    private void Faild(final IOException e)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onResultLisener!=null)
                {
                    onResultLisener.UoloadFail(e);
                }
            }
        });
    }
   /**
    * Holds the call from the most recent upload; each new upload overwrites it.
    */
   private Call call;
 /**
  * Delegates content type and length to the wrapped body and only intercepts writing, so
  * subclasses receive progress through UploadProgress.
  */
 public abstract class QyRequestBody extends RequestBody{
   private BufferedSink bufferedSink;
     private RequestBody requestBody;
     public QyRequestBody( RequestBody requestBody){
         this.requestBody=requestBody;
     }
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

     @Override
     public void writeTo(BufferedSink sink) throws IOException {
       // The counting sink is built once, on the first writeTo, and kept in bufferedSink for later
       // writes.
       if (bufferedSink==null)
       {
          bufferedSink=  Okio.buffer(getSink(sink));
       }
       requestBody.writeTo(bufferedSink);
         // Flushing pushes the remaining buffered bytes through the counting sink into the real
         // sink; without it the tail of the body could stay in the buffer when writeTo returns.
         bufferedSink.flush();
     }

     private  Sink  getSink(BufferedSink  sink)
     {
      return  new ForwardingSink(sink) {
          private long current;
          private long total;
          private int last=0;
          @Override
          public void write(Buffer source, long byteCount) throws IOException {
               super.write(source,byteCount);
          // total is fetched from contentLength on the first write and then kept.
          if (total==0)
          {
           total=contentLength();
          }
              current+=byteCount;
             // Example: with total 2000 and a 500-byte write, current is 500 and now is 25, so 25
             // is reported and last becomes 25; the next 500 bytes give 50. A report happens only
             // when the whole percentage rises, so an upload gets at most 100 calls, and done is
             // true once current equals total.
             int now =(int) ((current*100)/total);
          if (last<now) {
              UploadProgress(now,total,total==current);
              last=now;
          }

          }
      };

     }

    public abstract void UploadProgress(long current, long total, boolean done);

 }
}
