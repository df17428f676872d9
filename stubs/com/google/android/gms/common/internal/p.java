// Stand-in for the Play services precondition checks.
package com.google.android.gms.common.internal;

public final class p {

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
