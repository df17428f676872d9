package com.obnedor.gengibre;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TextFragment extends Fragment {

    private WebView webView;
    private FirebaseAnalytics analytics;
    private g interstitial;
    /**
     * Click counter for asset menu links, kept between 1 and 3. Trace: the first and second clicks
     * take it to 2 and 3, and the third click sees 3, may show the ad and resets it to 1, so the
     * ad is tried on clicks 3, 6, 9 and so on.
     */
    int contador = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());

        webView = view.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("whatsapp://")) {

                    Context context = view.getContext();
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // With no app to take the link, startActivity throws and control jumps to the
                    // catch, so CompartilhouZap is logged only when the activity started, while
                    // TentouCompartilharZap is logged on every attempt.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("share", "whatsapp");
                        analytics.a("TentouCompartilharZap", bundle);
                        context.startActivity(whatsappIntent);
                        bundle.putString("share", "whatsapp");
                        analytics.a("CompartilhouZap", bundle);
                    } catch (Exception e) {
                        // Any exception lands here; the user sees a toast and the WebView still
                        // does not load the link, because the branch returns true.
                        Bundle bundle = new Bundle();
                        bundle.putString("share_intent", "no_whatsapp");
                        analytics.a("FalhouSemZap", bundle);
                        Toast.makeText(TextFragment.this.getActivity(), "Install WhatsApp", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (url.startsWith("file:///android_asset/www/")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview", "click");
                    analytics.a("CliquesMenu", bundle);

                    if(contador==3) {
                        if (interstitial.b()) {
                            // Adds to the same bundle, so InterPorCliques carries both the webview
                            // and the inters keys.
                            bundle.putString("inters", "click_counter");
                            analytics.a("InterPorCliques", bundle);
                            interstitial.c();
                        }
                        // Reset even when interstitial.b() is false, so a missed ad waits for the
                        // next three clicks.
                        contador = 1;
                    } else {
                        contador++;
                    }
                } if (url.startsWith("market://")) {

                    Context context = view.getContext();
                    Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startOutside(context, playStore);
                    return true;
                } if (url.startsWith("mailto:")) {

                    Context context = view.getContext();
                    Intent mailto = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startOutside(context, mailto);
                    return true;
                } if (url.startsWith("http://www.facebook.com")) {

                    Context context = view.getContext();
                    Intent linkfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startOutside(context, linkfacebook);
                    return true;

                } if (url.startsWith("https://play") ) {
                    // The prefix matches any https URL whose host begins with play, not just one
                    // address.
                    Context context = view.getContext();
                    Intent linkplaystore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startOutside(context, linkplaystore);
                    return true;

                }
                else {
                    // False lets the WebView load the URL itself.
                    return false;
                }
            }

        });

        webView.loadUrl(getString(R.string.aba_1_url));

        h.a(getContext(),
                getString(R.string.admob_id));
        d.a_2 requestBuilder = new d.a_2();
        requestBuilder.b(getString(R.string.admob_test));
        requestBuilder.b(getString(R.string.admob_test_2));
        // Final so that the anonymous listener below can reuse the same request.
        final d adRequest = requestBuilder.a();

        interstitial = new g(getContext());
        interstitial.a(getString(R.string.admob_inter_meio));
        interstitial.a(adRequest);
        Log.d("Dev_Anuncios", "Interstitial fora do listen fragment Solicitado");

        // Each call of the listener's a() repeats the load call made just above, with the same
        // request.
        interstitial.a(new b_2(){
            public void a(){
                TextFragment.this.interstitial.a(adRequest);
                Log.d("Dev_Anuncios", "Interstitial dentro do listen Solicitado");

            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                WebView webview = (WebView) view;

                switch (keyCode) {

                    case KeyEvent.KEYCODE_BACK:
                        // Only the key-down is consumed, and only when there is history; otherwise
                        // false passes the back key on, so MainActivity's onBackPressed flow runs.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && webview.canGoBack()) {
                            webview.goBack();
                            return true;
                        }
                        break;
                }

                return false;
            }
        });

        return view;
    }

    /** Opens a link in another app; when no app on the device takes it, the page stays as it is. */
    private static void startOutside(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing to do: the link is not followed.
        }
    }

}
