// Stand-in for the measurement SDK's settings cache: key/value settings read from a content URI,
// kept until a change is notified there.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class j1 {

    private final ContentResolver resolver;
    private final Uri uri;
    private Map<String, String> cache;

    public j1(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        resolver.registerContentObserver(uri, false, new l1(this, null));
    }

    /** The setting's value, read through the cache. */
    public synchronized String a(String key) {
        if (cache == null) {
            Map<String, String> settings = new HashMap<>();
            try (Cursor cursor = resolver.query(uri, new String[] {"key", "value"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) settings.put(cursor.getString(0), cursor.getString(1));
            }
            cache = settings;
        }
        return cache.get(key);
    }

    /** Drops the cache, so the next read queries again. */
    synchronized void b() {
        cache = null;
    }
}
