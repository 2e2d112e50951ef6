/*
 * Shows a web page in a WebView: the host passes the address through setUrl, and when the base
 * fragment runs initListener the page settings are applied and that address is loaded.
 */
package com.jallano.users.person.commodity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.person.R;

public class AboutFragment extends BaseFragment {

    private WebView webView;
    /**
     * Address passed to loadUrl; it stays null unless setUrl runs before initListener triggers
     * loadWebPage.
     */
    private String url;

    @Override
    public void initView(View view) {
        webView=(WebView) view.findViewById(R.id.webView);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        loadWebPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aboutmineitem;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Relies on webView having been found in initView, so it must run after that step.
     */
    public void loadWebPage(){
        WebSettings webSettings = webView.getSettings();
        // 把图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);
        // 禁用网页放大缩小
        webSettings.setSupportZoom(false);
        // 隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(false);
        AppHelper.readAssetFile(getActivity(), url);
        webView.loadUrl(url);
        // Any SSL certificate error is answered with cancel, so the page stops loading instead of
        // going on past the error.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Call before the fragment's view is set up, because loadWebPage reads this value when
     * initListener runs.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
