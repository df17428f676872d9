/*
 * Connects callers to one AppMeasurement instance, and most instance methods pass their arguments
 * straight to the matching AppMeasurement call. The three-argument factory creates a single shared
 * connector with double-checked locking. When app.e() holds, that factory also registers a handler
 * that passes the boolean from each b.a.c.a_2 event on to the shared AppMeasurement. The
 * five-argument factory builds a fresh connector each time, for the measurement wrapper that f()
 * returns.
 */
package com.google.firebase.analytics.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.a.c.d.d;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.List;
import java.util.Map;

public class b_2 implements a_2 {

    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the fully built
     * connector; it is only written inside the class lock.
     */
    private static volatile a_2 instance;
    private final AppMeasurement appMeasurement;

    private b_2(AppMeasurement appMeasurement) {
        p.a(appMeasurement);
        this.appMeasurement = appMeasurement;
    }

    public static a_2 a(b.a.c.b_2 app, Context context, d subscriber){
        p.a(app);
        p.a(context);
        p.a(subscriber);
        p.a(context.getApplicationContext());

        // Checked once without the lock so that later calls return at once, and again inside the
        // lock so that two threads racing past the first check create only one connector.
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);

                    // When app.e() is false, no handler is registered and the bundle stays empty,
                    // so no dataCollectionDefaultEnabled entry reaches AppMeasurement.
                    if (app.e()) {
                        // Using Runnable::run as the executor makes the handler run on whichever
                        // thread publishes the event.
                        subscriber.a(b.a.c.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((b.a.c.a_2) event.a()).a;
                            // Takes the same class lock as the creating block, so a handler on
                            // another thread waits until that block has released it; by then
                            // instance has been assigned.
                            synchronized (b_2.class) {
                                ((b_2) instance).appMeasurement.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.d());
                    }
                    instance = new b_2(AppMeasurement.a(context, bundle));
                }
            }
        }
        return instance;
    }

    /** A connector over the process's measurement instance, made for the measurement wrapper. */
    public static b_2 a(Context context, String origin, String oAppId, String appId, Bundle bundle) {
        // Only context and bundle are used, and nothing is cached: each call makes a new
        // connector, separate from the shared one that the three-argument factory returns.
        return new b_2(AppMeasurement.a(context, bundle));
    }

    public com.google.android.gms.measurement.a.a_2 f() {
        return new com.google.android.gms.measurement.a.a_2(this);
    }

    public void a(String origin, String name, Bundle params) {
        appMeasurement.logEventInternal(origin, name, params);
    }

    public String g() {
        return appMeasurement.getCurrentScreenName();
    }

    public long a() {
        return appMeasurement.generateEventId();
    }

    public String b() {
        return appMeasurement.getCurrentScreenClass();
    }

    public String c() {
        return appMeasurement.getAppInstanceId();
    }

    public String d() {
        return appMeasurement.getGmpAppId();
    }

    public String e() {
        return appMeasurement.getLastEventName();
    }

    public int c(String origin) {
        return appMeasurement.getMaxUserProperties(origin);
    }

    public List<Bundle> a(String origin, String prefix) {
        return appMeasurement.getConditionalUserProperties(origin, prefix);
    }

    public Map<String, Object> a(String origin, String prefix, boolean includeInternal) {
        return appMeasurement.getUserProperties(origin, prefix, includeInternal);
    }

    public void a(Activity activity, String screenName, String screenClass) {
        appMeasurement.setCurrentScreen(activity, screenName, screenClass);
    }

    public void a(String adUnitId) {
        appMeasurement.beginAdUnitExposure(adUnitId);
    }

    public void a(String origin, String name, Object value) {
        appMeasurement.setUserProperty(origin, name, value);
    }

    public void a(Bundle conditionalUserProperty) {
        appMeasurement.setConditionalUserProperty(conditionalUserProperty);
    }

    public Bundle a(Bundle action, boolean withResult) {
        return appMeasurement.performAction(action, withResult);
    }

    public void b(String adUnitId) {
        appMeasurement.endAdUnitExposure(adUnitId);
    }

    public void b(String name, String clearEventName, Bundle clearEventParams) {
        appMeasurement.clearConditionalUserProperty(name, clearEventName, clearEventParams);
    }
}
