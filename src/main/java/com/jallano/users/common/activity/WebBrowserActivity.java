/*
 * Shows either a web address or inline HTML in a WebView, chosen by the type extra. initView
 * configures the WebView once. initData, which BaseActivity runs after initView, reads the extras
 * and loads the content. onDestroy releases the WebView before the base class tears the screen
 * down.
 */
package com.jallano.users.common.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallano.users.common.R;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;

/**
 * WebView screen for the agreement links and the carousel banners. Extras: "carousel_name" (the
 * title), "carousel_url" and "type": 3 means carousel_url is a page address to load, 2 means it is
 * the banner's HTML detail text (carousel_details) to show.
 */
public class WebBrowserActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 把图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("carousel_name");
        String url = getIntent().getStringExtra("carousel_url");
        // A missing type defaults to 3, so any value other than 2 is treated as an address; for
        // example, type 5 goes to loadUrl.
        int type = getIntent().getIntExtra("type", 3);
        initHeader(name == null ? "" : name);
        if (url == null) {
            return;
        }
        // With a null base URL, relative links and images in the HTML have nothing to resolve
        // against, so the detail text needs absolute addresses.
        if (type == 2) {
            // 富文本详情
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before initView found the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
