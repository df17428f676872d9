/*
 * Shows a full-screen splash while an interstitial loads, then moves on to MainActivity. A
 * 19-second timer and the listener's d() race on the UI thread through the finished flag:
 * whichever sets it first wins, so the ad is shown or the main screen opens, not both. The
 * listener's a() and a(int) open the main screen. onPause cancels the timer and marks the wait
 * finished, so onResume either calls c() when interstitial.b() is true or goes straight to
 * MainActivity.
 */
package com.obnedor.gengibre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

    private FirebaseAnalytics analytics;
    private g interstitial;
    /**
     * Set by the first of the timeout, the listener's d() or onPause, and never cleared, so later
     * triggers do nothing; onResume reads it to decide whether to move on.
     */
    private boolean finished = false;

    ImageView backgroundView;
    ProgressBar loadingView;
    Timer timer;

    /**
     * Calls finish(), so the splash leaves the back stack; once it is finishing, a further call does nothing.
     */
    private void openMainActivity() {
        if (isFinishing()) return;
        Intent mainActivity = new Intent(this, MainActivity.class);
        backgroundView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        startActivity(mainActivity);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        analytics = FirebaseAnalytics.getInstance(this);
        // Logs the splash as a screen and as an event named TelaSplash; the bundle holds the same
        // inter/saida pair used in MainActivity.
        analytics.setCurrentScreen(Splash.this, "TelaSplash", null );
        Bundle bundle = new Bundle();
        bundle.putString("inter", "saida");
        analytics.a("TelaSplash", bundle);

        h.a(this, getString(R.string.admob_id));

        interstitial = new g(this);
        interstitial.a(getString(R.string.admob_inter));

        d.a_2 requestBuilder = new d.a_2();
        requestBuilder.b(getString(R.string.admob_test));
        requestBuilder.b(getString(R.string.admob_test_2));
        d adRequest = requestBuilder.a();
        interstitial.a(adRequest);

        // Every callback except d() hides the splash views, but only a() and a(int) also leave for
        // MainActivity, so after c() or e() the activity waits for one of those.
        interstitial.a(new b_2(){
            public void a() {
                backgroundView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                openMainActivity();
            }

            public void a(int errorCode) {
                backgroundView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                openMainActivity();
            }

            public void c() {
                backgroundView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

            // Once the ad loads, it is shown only if the timeout has not fired; the timer is
            // cancelled and the wait marked finished so the main screen is not opened twice.
            public void d() {
                if(!finished){
                    finished = true;
                    timer.cancel();
                    interstitial.c();
                }
            }

            public void e() {
                backgroundView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

        });

        // 19000 ms, so the splash waits at most 19 seconds before the timer opens MainActivity.
        timer = new Timer();
        timer.schedule(new TimerTask() {
        @Override
        public void run() {
            // Decided on the UI thread, where the ad's callbacks run, so that only one of the
            // timeout and a loaded ad goes ahead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!finished){
                        finished = true;
                        openMainActivity();
                    }
                }
            });
        }
        }, 19000);

        backgroundView = findViewById(R.id.background);
        loadingView = findViewById(R.id.loading);
    }

    @Override
    public void onPause() {
        // Cancelling stops a timeout from opening MainActivity while the splash is in the
        // background, and setting finished stops d() from calling c() then. A cancelled Timer
        // cannot be scheduled again, so the timeout does not restart on return.
        timer.cancel();
        finished = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: the user leaves during the wait, so onPause sets finished; on return, c() is
        // called if interstitial.b() is true, as in d(), and otherwise MainActivity opens at once.
        // On first launch finished is still false, so nothing happens here unless b() is true.
        if(interstitial.b()) {
            interstitial.c();
        } else if(finished) {
            openMainActivity();
        }

    }
}
