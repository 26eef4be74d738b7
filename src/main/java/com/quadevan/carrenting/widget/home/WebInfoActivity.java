/*
 * Shows either an HTML fragment or a web page in a WebView under a title bar, choosing where the
 * content comes from by the launch extras. A codeKey or id extra fetches the content through
 * CodeModel. The isRcar flag fetches a fixed id through HomeModel and shows the commit button.
 * Otherwise the content extra is used directly after 800 ms. Both models report to backData, which
 * hands the returned string to initWebView. The type field then decides whether that string is
 * wrapped as HTML by getHtmlData or loaded as a URL.
 */
package com.quadevan.carrenting.widget.home;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CodeModel;
import com.quadevan.carrenting.model.HomeModel;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;

import java.io.IOException;
import java.util.HashMap;

/**
 * 图文详情
 */

public class WebInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<String>> {
    private BaseTitleBar baseTitleBar;
    private WebView webView;
    private CodeModel codeModel;
    private HomeModel homeModel;
    private Button btn_commit;
    /**
     * "imgtxt" means the content is an HTML fragment and the title is kept; any other value means
     * it is a URL and the title comes from the loaded page.
     */
    private String type = "imgtxt";
    private String codeKey = "";
    private String id = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_deal;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        super.initView();
        codeModel = new CodeModel(this);
        homeModel=new HomeModel(this);
        baseTitleBar = findViewById(R.id.app_bar);
        webView = findViewById(R.id.web_view);
        btn_commit=findViewById(R.id.btn_commit);
        setStateColor(true);
        setImmerseLayout(baseTitleBar.layout_title);
        Bundle mBundle = getIntent().getExtras();
        // Default title; the "title" extra replaces it when extras are present.
        baseTitleBar.setTitle("用户协议");
        if (mBundle != null) {
            type = mBundle.getString("typeurl", "imgtxt");
            codeKey = mBundle.getString("codeKey", "");
            id = mBundle.getString("id", "");
            baseTitleBar.setTitle(mBundle.getString("title", "用户协议"));
            boolean isRcar=mBundle.getBoolean("isRcar",false);
            // Only the first matching source is used, in this order: codeKey, then id, then
            // isRcar, then the content extra. With no extras at all, nothing is loaded.
            if (!TextUtils.isEmpty(codeKey)) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("key", codeKey);
                codeModel.sendgetNetwork(10, InterfaceData.GET_URL_CODE, parms);
            } else if (!TextUtils.isEmpty(id)) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", id);
                codeModel.sendgetNetwork(10, InterfaceData.GET_SYSCODE, parms);
            } else if (isRcar) {
                btn_commit.setVisibility(View.VISIBLE);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", "indexBottomImgContent");
                homeModel.sendgetNetwork(12, InterfaceData.GET_SYSCODE, parms);
            }else {
                final String content = mBundle.getString("content", "图文详情");
                // Posts the load to the main thread 800 ms later through a Handler, using the
                // "content" extra or its default.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        initWebView(content);
                    }
                }, 800);
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        // Both models report to the same backData; the what code is not checked, so every
        // request's result is handled the same way.
        codeModel.setBackDataLisener(this);
        homeModel.setBackDataLisener(this);
        baseTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load tapped links itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any SSL error stops that page from loading.
                handler.cancel();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // In URL mode the title bar shows the page's title, or a fixed fallback when the
                // page has none.
                if (!"imgtxt".equals(type)) {
                    if (!TextUtils.isEmpty(webView.getTitle())) {
                        baseTitleBar.setTitle(webView.getTitle());
                    } else {
                        baseTitleBar.setTitle("详情");
                    }
                }

            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored login token the user is sent to LoginActivity with a toast;
                // otherwise to ReleaseActivity.
                String token = (String) SharedPreferencesUtils.getParam("u_token", "");
                if (TextUtils.isEmpty(token)) {
                    mystartActivity(LoginActivity.class);
                    ToastUtils.showToast("请先登录！",100);
                } else {
                    mystartActivity(ReleaseActivity.class);
                }
            }
        });
    }

    private void initWebView(String bodyHTML) {
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // 支持viewport宽视图
        settings.setUseWideViewPort(true);
        // 设置WebView是否使用预览模式加载界面
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否使用内置的缩放机制
        settings.setBuiltInZoomControls(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // Fragments are wrapped by getHtmlData and loaded as data; any other type treats the
        // string as a URL.
        if ("imgtxt".equals(type)) {
            webView.loadDataWithBaseURL("", getHtmlData(bodyHTML), "text/html", "UTF-8", "");
        } else {
            webView.loadUrl(bodyHTML);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to device width without user scaling, and the img rule
        // caps images at 100% width so they shrink to the screen.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body style=\"margin: 0; padding: 15\">" + bodyHTML + "</body></html>";
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and leaves the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void backData(HttpResult<String> data, int what) {
        // A state of "1" loads the returned string; any other state shows the server's message as
        // a toast.
        if ("1".equals(data.getState())) {
            initWebView(data.getData());
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException e, int what) {
        // Every failure, from either model, shows the same no-network message.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }
}
