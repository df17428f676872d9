// Stand-in for the measurement service's app description: the app id that events are for.
package com.google.android.gms.measurement.internal;

public final class zzm {

    public final String appId;

    public zzm(String appId) {
        this.appId = appId;
    }
}
