/*
 * Loads a web page into a WebView, with an indeterminate progress bar shown until the page
 * finishes loading. The WebViewClient is installed before loadUrl, so its onPageFinished callback
 * covers this load and hides the bar.
 */
package com.galbezo.app.walkfit.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.galbezo.app.walkfit.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView mWebView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.standard_webview);

        setTitle("Privacy policy");

        mWebView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        // Indeterminate mode is used because no load percentage is fed to the bar.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // GONE removes the bar from the layout entirely rather than just hiding it.
                progressBar.setVisibility(View.GONE);
            }
        });

        mWebView.canGoForward();
        mWebView.loadUrl("https://app-policy.example/privacy_policy.html");
    }
}
