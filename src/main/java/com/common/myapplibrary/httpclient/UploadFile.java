/*
 * Posts a multipart form of text fields and files to url on a shared OkHttp client, with the saved
 * token as a header. The call runs asynchronously, and its callbacks send the outcome to the
 * caller's handler, which delivers it on that handler's thread. A 401 also sends the exit
 * broadcast through context before the failure message.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 多图上传：params 与每个文件（同一个 fileKey）组成 multipart 表单，带 token 头。
 * 结果发给 handler：成功 what=200、obj=返回内容，失败 what=403；401 时另发下线广播
 */
public class UploadFile {

    /**
     * One client for all uploads, with a 60-second connect limit and up to 600 seconds to write
     * the body.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).writeTimeout(600, TimeUnit.SECONDS).build();

    public static void Upload(final Context context, String url, HashMap<String, String> params, String fileKey,
                              List<String> paths, final Handler handler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String k : params.keySet()) {
                builder.addFormDataPart(k, params.get(k));
            }
        }
        // paths must not be null; an empty list sends only the form fields. Every file goes under
        // the same fileKey, named by its file name.
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build())
                .addHeader("token", (String) SharedPreferencesUtils.getParam("u_token", "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all report 403, the same as a bad
                // status.
                handler.sendEmptyMessage(403);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    // The body is read in full here, on OkHttp's thread, and passed as obj of a
                    // what=200 message.
                    handler.sendMessage(Message.obtain(handler, 200, response.body().string()));
                } else {
                    // A 401 asks the app to log out by broadcast; every non-200 code still ends
                    // with 403.
                    if (401 == response.code()) {
                        Intent intent = new Intent();
                        intent.setAction("com.quadevan.exit");
                        context.sendBroadcast(intent);
                    }
                    handler.sendEmptyMessage(403);
                }
            }
        });
    }
}
