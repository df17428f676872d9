package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import b.a.c.d.d;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton holder for the measurement instance, created lazily.
 */
public class b_2 implements a_2 {

    private static volatile a_2 b;
    private final AppMeasurement a;

    private b_2(AppMeasurement appMeasurement) {
        p.a(appMeasurement);
        this.a = appMeasurement;
        new ConcurrentHashMap<>();
    }

    public static a_2 a(b.a.c.b_2 app, Context context, d subscriber){
        p.a(app);
        p.a(context);
        p.a(subscriber);
        p.a(context.getApplicationContext());

        // Double-checked locking on the volatile field, so only one instance is ever built even
        // when threads race.
        if (b == null) {
            synchronized (b_2.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);

                    // The subscription and the default flag are set only when app.e() is true;
                    // otherwise the bundle stays empty.
                    if (app.e()) {
                        // Runs on the publishing thread and takes the class lock, so a toggle
                        // waits until construction has finished.
                        subscriber.a(b.a.c.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((b.a.c.a_2) event.a()).a;
                            synchronized (b_2.class) {
                                ((b_2) b).a.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.d());
                    }
                    b = new b_2(AppMeasurement.a(context, bundle));
                }
            }
        }
        return b;
    }
}
