package com.google.android.gms.measurement.internal;

final class l1 implements Runnable {
    private final zzaj event;
    private final a1 service;
    private final zzm request;

    l1(a1 service, zzaj event, zzm request) {
        this.service = service;
        this.event = event;
        this.request = request;
    }

    /**
     * Computes the event to return before the service's b.q() runs, then hands that event on with
     * the same request.
     */
    public final void run() {
        zzaj returnEvent = this.service.b(this.event, this.request);
        this.service.b.q();
        this.service.b.a(returnEvent, this.request);
    }
}
