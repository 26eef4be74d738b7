/*
 * Starts a WeChat payment from JSON parameters built by the server. getInstance creates a WXPay
 * tied to one app id. doPay first checks that WeChat is installed and recent enough, then copies
 * seven JSON fields into a PayReq and hands it to WeChat. doPay reports only failures through the
 * callback, as NO_OR_LOW_WX or ERROR_PAY_PARAM.
 */
package com.common.myapplibrary.payment.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：检查微信客户端，按服务端返回的参数组装 PayReq 调起微信
 */
public class WXPay {

    /** 未安装微信或微信版本过低 */
    public static final int NO_OR_LOW_WX = 1;
    /** 支付参数错误 */
    public static final int ERROR_PAY_PARAM = 2;

    private final IWXAPI api;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String appId) {
        // The API is created without an app id and registered with appId right after; each
        // getInstance call repeats this for a new object.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static WXPay getInstance(Context context, String appId) {
        return new WXPay(context, appId);
    }

    /**
     * payJson 为服务端返回的支付参数：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void doPay(String payJson, WXPayResultCallBack callBack) {
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callBack.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // Malformed JSON, or any one of the seven keys missing, throws JSONException and ends
            // with ERROR_PAY_PARAM.
            JSONObject param = new JSONObject(payJson);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            callBack.onError(ERROR_PAY_PARAM);
            return;
        }
        // checkArgs rejects a request with bad fields, and sendReq returning false means WeChat
        // was not launched; both report ERROR_PAY_PARAM.
        if (!req.checkArgs() || !api.sendReq(req)) {
            callBack.onError(ERROR_PAY_PARAM);
        }
    }
}
