/*
 * Forwards every content change notification to its owner's b(), whatever the selfChange flag
 * says.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class l1 extends ContentObserver {
    private final j1 owner;

    l1(j1 owner, Handler handler) {
        super(null);
        this.owner = owner;
    }

    public final void onChange(boolean selfChange) {
        this.owner.b();
    }
}
