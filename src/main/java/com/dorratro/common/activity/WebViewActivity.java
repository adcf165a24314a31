/*
 * Full-screen web page opened by forward(). The URL and the historyBack flag travel as intent
 * extras. onCreate loads the URL into a WebView built in code, and onBackPressed reads the flag
 * back to choose between page history and closing.
 */
package com.dorratro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    private WebView mWebView;

    /** historyBack: the back key first steps back through the page's history. */
    public static void forward(Context context, String url, boolean historyBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("historyBack", historyBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Without the flag, or with no page history left, back closes the activity.
        if (getIntent().getBooleanExtra("historyBack", false) && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
