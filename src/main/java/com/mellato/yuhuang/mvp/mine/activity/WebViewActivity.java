/*
 * Picks the page from the type extra, sets a matching title, and loads that page into the layout's
 * WebView from the backend's base URL.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;
import com.mellato.yuhuang.network.Http;

/**
 * Shows one of the backend's pages: 0 the user agreement, 2 the privacy policy.
 */
public class WebViewActivity extends SimpleActivity {

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {
        // Only type 2 means privacy; 0, a missing extra or any other value shows the agreement.
        // Example: type 1 loads h5/agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 2;
        setTitle(privacy ? "隐私政策" : "用户协议");
        ((WebView) findViewById(R.id.web_view)).loadUrl(Http.getBaseUrl(this) + (privacy ? "h5/privacy" : "h5/agreement"));
    }
}
