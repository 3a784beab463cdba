package com.melvorix.onebuy.rider.base.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;

/**
 * Shows one web page under a toolbar; the toolbar title follows the page's own title.
 */
public class CommonWebviewActivity extends ToolbarActivity<BasePresenter> {

    @BindView(R.id.webview)
    WebView webview;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        // The key "url" must match the one read in init(). Only screens started through this
        // method carry it.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        super.init();
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called on each page load, so the title follows the links the user opens. Before
                // the first title arrives, toolbar_title keeps its layout text.
                toolbar_title.setText(title);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the page is loaded by the WebView itself.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_webview;
    }
}
