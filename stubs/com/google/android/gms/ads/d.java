// Stand-in for AdMob's ad request: no ad server is asked; a load succeeds when the device has a
// network, and fails with a network error otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class d {

    public static final int NETWORK_ERROR = 2;

    final Set<String> testDevices;

    private d(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Answers the load later on the main thread, never inside this call. */
    void load(final Context context, final b_2 answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    answer.d();
                } else {
                    answer.a(NETWORK_ERROR);
                }
            }
        });
    }

    /** Builds an ad request. */
    public static class a_2 {
        private final Set<String> testDevices = new LinkedHashSet<>();

        /** Adds a test device id. */
        public a_2 b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public d a() {
            return new d(new LinkedHashSet<>(testDevices));
        }
    }
}
