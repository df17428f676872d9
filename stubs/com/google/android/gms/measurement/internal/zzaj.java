// Stand-in for the measurement service's event: name, params, origin and time.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaj {

    public final String a;
    public final Bundle b;
    public final String c;
    public final long d;

    public zzaj(String name, Bundle params, String origin, long time) {
        this.a = name;
        this.b = params;
        this.c = origin;
        this.d = time;
    }

    @Override
    public String toString() {
        return "origin=" + c + ",name=" + a + ",params=" + b;
    }
}
