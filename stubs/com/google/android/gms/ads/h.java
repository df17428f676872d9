// Stand-in for the AdMob SDK's entry point: there is no ad service here to start.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    /** Initialises the ads SDK for the given AdMob app id; the stand-in needs no set-up. */
    public static void a(Context context, String appId) {
    }
}
