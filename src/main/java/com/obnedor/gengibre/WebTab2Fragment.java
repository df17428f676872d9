package com.obnedor.gengibre;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Audio tab: shows its local page in a WebView that keeps the page's links inside it.
 */
public class WebTab2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_tab2, container, false);
        // A WebViewClient keeps link taps inside this WebView; with no client set, a tapped link
        // is handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.aba_2_url));
        return webView;
    }
}
