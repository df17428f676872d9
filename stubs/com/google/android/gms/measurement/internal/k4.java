// Stand-in for the measurement service's event processor: it logs each event to Logcat.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class k4 {

    private SimpleDateFormat time;

    /** Makes sure the processor is ready. */
    void q() {
        if (time == null) time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }

    void a(zzaj event, zzm app) {
        Log.i("FA", "Logging event at " + time.format(new Date(event.time)) + " for " + app.appId + ": " + event);
    }
}
