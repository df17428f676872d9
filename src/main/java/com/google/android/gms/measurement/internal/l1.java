package com.google.android.gms.measurement.internal;

final class l1 implements Runnable {
    private final zzaj b;
    private final a1 d;
    private final zzm c;

    l1(a1 service, zzaj event, zzm request) {
        super();
        this.d = service;
        this.b = event;
        this.c = request;
    }

    /**
     * Computes the event to return before the delegate's b.q() runs, then hands that event on with
     * the same request.
     */
    public final void run() {
        zzaj returnEvent = this.d.b(this.b, this.c);
        this.d.b.q();
        this.d.b.a(returnEvent, this.c);
    }
}
