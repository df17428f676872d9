// Stand-in for the measurement service's app description: the app id that events are for.
package com.google.android.gms.measurement.internal;

public final class zzm {

    public final String a;

    public zzm(String appId) {
        this.a = appId;
    }
}
