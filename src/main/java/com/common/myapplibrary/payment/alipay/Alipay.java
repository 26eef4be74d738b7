/*
 * Starts an Alipay payment. doPay runs the blocking PayTask on a new thread and posts the result
 * map back to the main thread, where dispatch turns its resultStatus into one callback. The
 * Activity given to getInstance is passed to PayTask, and each getInstance call returns a new
 * object.
 */
package com.common.myapplibrary.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起 PayTask，结果回到主线程按 resultStatus 分发
 */
public class Alipay {

    /** 支付结果解析错误 */
    public static final int ERROR_RESULT = 1;
    /** 支付失败 */
    public static final int ERROR_PAY = 2;
    /** 网络连接错误 */
    public static final int ERROR_NETWORK = 3;

    private final Activity activity;
    /**
     * A main-looper handler, so callbacks run on the UI thread whatever thread called doPay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private Alipay(Activity activity) {
        this.activity = activity;
    }

    public static Alipay getInstance(Activity activity) {
        return new Alipay(activity);
    }

    public void doPay(final String orderInfo, final AlipayResultCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the payment flow returns.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result, callBack);
                    }
                });
            }
        }).start();
    }

    private static void dispatch(Map<String, String> result, AlipayResultCallBack callBack) {
        // A null callback drops the result.
        if (callBack == null) {
            return;
        }
        // A null map, or a missing or empty resultStatus, counts as unreadable and reports
        // ERROR_RESULT.
        String status = result == null ? null : result.get("resultStatus");
        if (TextUtils.isEmpty(status)) {
            callBack.onError(ERROR_RESULT);
            return;
        }
        switch (status) {
            case "9000": //支付成功
                callBack.onSuccess();
                break;
            case "8000": //支付结果确认中
                callBack.onDealing();
                break;
            case "6001": //用户取消
                callBack.onCancel();
                break;
            case "6002": //网络连接出错
                callBack.onError(ERROR_NETWORK);
                break;
            // Any status other than the four above reports ERROR_PAY.
            default: //支付失败
                callBack.onError(ERROR_PAY);
                break;
        }
    }
}
