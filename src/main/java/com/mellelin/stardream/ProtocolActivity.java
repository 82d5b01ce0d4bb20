/*
 * Loads the URL passed as the web_url extra in a WebView and exposes this activity to the page's
 * JavaScript under the name xmbObj. Pages call inJoin, playVideo or gotoArtist to open native
 * screens with a given id or video URL. Link clicks stay inside the WebView, and the loading
 * dialog closes when progress reaches 100. The back key steps back through the page history before
 * it leaves the activity.
 */
package com.mellelin.stardream;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.mellelin.stardream.activity.AddDreamActivity;
import com.mellelin.stardream.activity.VideoViewsActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.pelvotia.anlib.AfinalActivity;

public class ProtocolActivity extends AfinalActivity {

    @Bind(R.id.protocol_pager)
    WebView mPagerView;

    private String mTitle;
    private String mLoadUrl;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(View view) {
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "返回");

        mLoadUrl = getIntent().getStringExtra("web_url");

        // finish does not return from initView, so with an empty URL the WebView is still
        // configured and loadUrl still runs before the activity closes.
        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
        }

        mPagerView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mPagerView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    closeLoadingDialog();
                }
            }
        });
        WebSettings webSettings = mPagerView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Only methods annotated @JavascriptInterface can be called through this name, and each of
        // them returns 0 to the script.
        mPagerView.addJavascriptInterface(this, "xmbObj");//在JS执行的时候可以执行的一个对象
        showLoadingDialog();
        mPagerView.loadUrl(mLoadUrl);
    }

    @JavascriptInterface
    public int inJoin(String id) {
        Intent intent=new Intent();
        intent.setClass(this, AddDreamActivity.class);
        intent.putExtra("talentid",id);
        startActivity(intent);
        return 0;
    }
    @JavascriptInterface
    public int playVideo(String videoUrl) {
        Intent intent = new Intent(mContext,VideoViewsActivity.class);
        intent.putExtra("videoUrl",videoUrl);
        startActivity(intent);
        return 0;
    }
    @JavascriptInterface
    public int gotoArtist(String id) {
        System.out.print(id.toString());
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(mContext, MyHomeActivitys.class);
        startActivity(intent);
        return 0;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops a page from the WebView history; only when none remains does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mPagerView.canGoBack()) {
                mPagerView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol;
    }
}
