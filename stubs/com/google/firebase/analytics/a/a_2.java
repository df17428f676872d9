// Stand-in for the Firebase analytics connector interface; nothing calls a member on it.
package com.google.firebase.analytics.a;

public interface a_2 {
}
