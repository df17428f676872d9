// Stand-in for the measurement service's event: name, params, origin and time.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaj {

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long time;

    public zzaj(String name, Bundle params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
