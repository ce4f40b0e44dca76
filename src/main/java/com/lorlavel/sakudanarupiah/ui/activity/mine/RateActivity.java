/*
 * Loads one web page named by the FROM extra into a WebView under a fixed title.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

/** Shows the H5 page whose url comes in the "FROM" extra (rate query, FAQ). */
public class RateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_rate);
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.wv_rate);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Without the extra the WebView stays blank, since nothing is loaded.
        String url = getIntent().getStringExtra("FROM");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
