// Stand-in for Firebase Analytics: one instance per process, forwarding to the measurement
// wrapper, so the app's screens and events go through the measurement code.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final a_2 measurement;

    private FirebaseAnalytics(a_2 measurement) {
        this.measurement = measurement;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(a_2.a(context, "app", null, null, null));
        return instance;
    }

    /**
     * Unlike Firebase Analytics, which requires the main thread, this stub never checks the
     * thread.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        measurement.a(activity, screenName, screenClass);
    }

    /** Logs an event. */
    public void a(String name, Bundle params) {
        measurement.a("app", name, params);
    }
}
