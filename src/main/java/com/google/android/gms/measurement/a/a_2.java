package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.a.b_2;

import java.util.List;
import java.util.Map;

/**
 * Thin wrapper that forwards each call to the wrapped delegate without adding logic of its own.
 */
public class a_2 {
    private final b_2 a;

    public a_2(b_2 delegate) {
        super();
        this.a = delegate;
    }

    public void a(String name, String params, Bundle values) {
        this.a.a(name, params, values);
    }

    /**
     * Creates the delegate for the given context and identifiers, then returns its wrapper instead
     * of building one here.
     */
    public static a_2 a(Context context, String origin, String oAppId, String appId, Bundle bundle) {
        return b_2.a(context, origin, oAppId, appId, bundle).f();
    }

    public String c() {
        return this.a.g();
    }

    public long a() {
        return this.a.a();
    }

    public String b() {
        return this.a.b();
    }

    public String d() {
        return this.a.c();
    }

    public String e() {
        return this.a.d();
    }

    public String f() {
        return this.a.e();
    }

    public int c(String value) {
        return this.a.c(value);
    }

    public List<Bundle> a(String params, String values) {
        return this.a.a(params, values);
    }

    public Map<String, Object> a(String name, String value, boolean isEnabled) {
        return this.a.a(name, value, isEnabled);
    }

    public void a(Activity activity, String params, String values) {
        this.a.a(activity, params, values);
    }

    public void a(String value) {
        this.a.a(value);
    }

    public void a(String name, String value, Object defaultValue) {
        this.a.a(name, value, defaultValue);
    }

    /**
     * Same delegate call as the single-bundle overload below, but named differently to stay
     * distinct from a(Bundle).
     */
    public void c(Bundle conditionalUserProperty) {
        this.a.a(conditionalUserProperty);
    }

    /**
     * Passes false, so the delegate's result is dropped; b(Bundle) passes true and returns it.
     */
    public void a(Bundle bundle) {
        this.a.a(bundle, false);
    }

    public Bundle b(Bundle bundle) {
        return this.a.a(bundle, true);
    }

    public void b(String name) {
        this.a.b(name);
    }

    public void b(String name, String value1, Bundle value2) {
        this.a.b(name, value1, value2);
    }
}
