// Stand-in for AdMob's interstitial ad: a loaded ad shows once, as a plain full-screen placeholder
// that the user closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class g {

    private final Context context;
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad; the listener set by then hears the answer. */
    public void a(d request) {
        request.load(context, new b_2() {
            @Override
            public void d() {
                loaded = true;
                if (listener != null) listener.d();
            }

            @Override
            public void a(int errorCode) {
                if (listener != null) listener.a(errorCode);
            }
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Is an ad loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad; does nothing when none is loaded. */
    public void c() {
        if (!loaded) return;
        loaded = false;
        final Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setText("Ad " + adUnitId + "\n\nClose");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ad.setContentView(close);
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) listener.a();
            }
        });
        ad.show();
        if (listener != null) listener.c();
    }
}
