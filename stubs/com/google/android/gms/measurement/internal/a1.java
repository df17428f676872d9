// Stand-in for the measurement service: events run, one at a time, on its worker thread, which
// hands each to the event processor.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a1 {

    static final ExecutorService worker = Executors.newSingleThreadExecutor();

    final k4 b = new k4();

    /** Logs the event for the app on the worker. */
    public void a(zzaj event, zzm app) {
        worker.execute(new l1(this, event, app));
    }

    /** The event to hand on to the processor: the service changes nothing in it. */
    zzaj b(zzaj event, zzm app) {
        return event;
    }
}
