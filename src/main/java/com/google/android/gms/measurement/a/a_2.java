/*
 * Wraps a b_2 connector and forwards each call to it unchanged; the static factory builds a
 * connector over AppMeasurement and wraps it through the connector's f(). The method letters do
 * not line up between the two classes, so check which delegate method is called before changing
 * either side.
 */
package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.a.b_2;

import java.util.List;
import java.util.Map;

public class a_2 {
    private final b_2 delegate;

    public a_2(b_2 delegate) {
        this.delegate = delegate;
    }

    public void a(String origin, String name, Bundle params) {
        this.delegate.a(origin, name, params);
    }

    public static a_2 a(Context context, String origin, String oAppId, String appId, Bundle bundle) {
        return b_2.a(context, origin, oAppId, appId, bundle).f();
    }

    /**
     * Returns the current screen name, because the delegate's g() reads it; d() below gets the app
     * instance id through the delegate's c().
     */
    public String c() {
        return this.delegate.g();
    }

    public long a() {
        return this.delegate.a();
    }

    public String b() {
        return this.delegate.b();
    }

    public String d() {
        return this.delegate.c();
    }

    public String e() {
        return this.delegate.d();
    }

    public String f() {
        return this.delegate.e();
    }

    public int c(String origin) {
        return this.delegate.c(origin);
    }

    public List<Bundle> a(String origin, String prefix) {
        return this.delegate.a(origin, prefix);
    }

    public Map<String, Object> a(String origin, String prefix, boolean includeInternal) {
        return this.delegate.a(origin, prefix, includeInternal);
    }

    public void a(Activity activity, String screenName, String screenClass) {
        this.delegate.a(activity, screenName, screenClass);
    }

    public void a(String adUnitId) {
        this.delegate.a(adUnitId);
    }

    public void a(String origin, String name, Object value) {
        this.delegate.a(origin, name, value);
    }

    /**
     * Sets a conditional user property; the wrapper's c(Bundle) maps to the delegate's
     * one-argument a(Bundle).
     */
    public void c(Bundle conditionalUserProperty) {
        this.delegate.a(conditionalUserProperty);
    }

    /**
     * Runs the action through the delegate with withResult false and drops what comes back;
     * b(Bundle) below passes true and returns the result.
     */
    public void a(Bundle bundle) {
        this.delegate.a(bundle, false);
    }

    public Bundle b(Bundle bundle) {
        return this.delegate.a(bundle, true);
    }

    public void b(String adUnitId) {
        this.delegate.b(adUnitId);
    }

    public void b(String name, String clearEventName, Bundle clearEventParams) {
        this.delegate.b(name, clearEventName, clearEventParams);
    }
}
