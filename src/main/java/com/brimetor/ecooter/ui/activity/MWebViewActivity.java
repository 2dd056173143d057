/*
 * Loads a URL passed in the intent into a WebView, after first probing the URL with a GET request
 * on a worker thread. The probe result is posted to a handler on the thread that created the
 * activity. On success the handler loads the page with a locale header; otherwise it shows an
 * error layout, and tapping that layout probes again. Links with non-web schemes go to other apps
 * through view intents, and back steps through the web history first.
 */
package com.brimetor.ecooter.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.Logger;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

public class MWebViewActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TitleView mTitleView;
    @BindView(R.id.mile_mark)
    public TextView mTvMark;

    public RelativeLayout errorLayout;
    public String url;
    public String pageTitle;
    public WebView webView;
    public static CountDownLatch loadLatch;
    public boolean showMark;
    public int respStatus;

    /**
     * initWebView and checkUrlStatus use webView and errorLayout, so onCreate calls this before
     * them.
     */
    private void initViews() {
        webView = findViewById(R.id.umi_web_view);
        errorLayout = findViewById(R.id.web_error_layout);
        errorLayout.setOnClickListener(this);
    }

    /**
     * The handler is built during construction, so it uses that thread's looper and can change
     * views for the worker thread. A message with what 200 shows the page; any other value shows
     * the error layout.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.debug("MWebViewActivity", "handleMessage msg.what: " + msg.what);
            if (msg.what == 200) {
                loadUrlWithHeaders();
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (showMark) {
                    mTvMark.setVisibility(View.VISIBLE);
                }
            } else {
                dismissSpinLoading();
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                mTvMark.setVisibility(View.GONE);
            }
            return false;
        }
    });

    /**
     * Gives -1 for an empty URL without any request, 200 if OkGo reports success, and 500 on
     * error. It blocks the caller until a callback counts down the latch, which is why
     * checkUrlStatus calls it from a worker thread.
     */
    public final int getRespStatus(final String url) {
        respStatus = -1;
        if (TextUtils.isEmpty(url)) return respStatus;
        final CountDownLatch latch = new CountDownLatch(1);
        loadLatch = latch;
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        respStatus = 200;
                        latch.countDown();
                        Log.d("121", "getRespStatus onSuccess");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        respStatus = 500;
                        latch.countDown();
                        Log.d("121", "getRespStatus onError " + e.getMessage());
                    }
                });
        try {
            // If the wait is interrupted, the exception is swallowed and whatever respStatus holds
            // at that moment is returned, possibly still -1.
            latch.await();
        } catch (Exception ignored) {
        }
        return respStatus;
    }

    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        // Pages loaded over https may not pull in http subresources.
        blockMixedContent();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug("MWebViewActivity", "onPageFinished：" + url);
                // The spinner closes here on a normal load; the handler's error branch closes it
                // when the probe fails.
                dismissSpinLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug("MWebViewActivity", "onPageStarted：" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.debug("MWebViewActivity", "onReceivedError：" + failingUrl + errorCode + description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("MWebViewActivity", "shouldOverrideUrlLoading：" + url);
                // Returning true stops the WebView from loading the URL itself.
                if (handleCustomUrl(url)) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Both buttons dismiss the dialog and cancel the handler, so a page with a
                // certificate error does not load whichever button is chosen.
                showTwoButtonDialog(getString(R.string.https_trust_message), getString(R.string.confirm),
                        getString(R.string.cancel), getString(R.string.CN_str),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                handler.cancel();
                            }
                        },
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                handler.cancel();
                            }
                        });

            }
        });
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mwebview;
    }

    /**
     * This is a non-final hook that returns false here, which selects the plain branch of
     * handleCustomUrl.
     */
    public boolean isCustomLoader() {
        return false;
    }

    /**
     * handle special urls
     */
    public final boolean handleCustomUrl(String url) {
        // With the custom loader on, weixin pay links go to an external app, or a toast is shown
        // if none resolves, and every other URL is reloaded here with a Referer header; all of
        // these return true. Otherwise, URLs starting with http, https or ftp return false so the
        // WebView loads them, and other schemes open externally only when an activity resolves.
        if (TextUtils.isEmpty(url)) return false;
        try {
            if (isCustomLoader()) {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (isIntentResolvable(intent)) {
                        startActivity(intent);
                        return true;
                    } else {
                        SpeedUnitUtil.showToast(R.string.need_wx_str);
                        return true;
                    }
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://wx.linksfield.net/");
                    webView.loadUrl(url, extraHeaders);
                }
                return true;
            } else {
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves resolution to the action, data
                    // and browsable category alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (isIntentResolvable(intent)) {
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final boolean isIntentResolvable(Intent intent) {
        final PackageManager packageManager = EApplication.getInstance2().getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities in the default category, which are the ones an
        // implicit startActivity can reach.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public boolean isPreloadDisabled() {
        return false;
    }

    public void updateTitle() {
        // A null or empty title clears the middle text rather than leaving the layout's text.
        if (StringUtils.isEmpty(pageTitle))
            mTitleView.getTvMid().setText("");
        else
            mTitleView.getTvMid().setText(pageTitle);
    }

    /**
     * If the extras are absent, url and pageTitle are null, and checkUrlStatus then returns
     * without doing anything.
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            pageTitle = getIntent().getStringExtra("title");
        }
    }

    /**
     * check whether url is ok or has error
     * error: -1 - 500
     */
    public void checkUrlStatus() {
        // With no URL, no spinner appears and no probe runs, so neither the page nor the error
        // branch is reached.
        if (StringUtils.isEmpty(url))
            return;
        showSpinLoadingAsync("", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // what defaults to 0, so both -1 and 500 land in the handler's error branch.
                Message msg = new Message();
                int respStatus = getRespStatus(url);
                Logger.debug("MWebViewActivity", "web loadUrl:" + url + " respStatus:" + respStatus);
                if (respStatus == 200)
                    msg.what = 200;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * loads the url with a locale header
     */
    public final void loadUrlWithHeaders() {
        Map<String, String> extraHeaders = new HashMap<>();
        // The locale header is sent only on this load; links followed inside the page do not get
        // it.
        extraHeaders.put("locale", LanguageUtil.getLanguageCode(this));
        Logger.debug("MWebViewActivity", "web loadUrl:" + url + " header:" + extraHeaders.toString());
        webView.loadUrl(url, extraHeaders);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void blockMixedContent() {
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is nothing
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the title is set and before the probe uses url.
        readIntentExtras();
        initViews();
        updateTitle();
        initWebView();
        // Subclasses that return true from isPreloadDisabled skip the automatic probe, and nothing
        // here loads the page for them.
        if (!isPreloadDisabled())
            checkUrlStatus();
    }

    @Override
    public void onClick(View v) {
        // Tapping the error layout reruns the whole probe and load cycle.
        if (v.getId() == R.id.web_error_layout) {
            checkUrlStatus();
        }
    }

    /**
     * showMark is read only when a later 200 message arrives, so it must be set before the probe
     * finishes to take effect.
     */
    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
