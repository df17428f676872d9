/*
 * Checks three measurement paths under Robolectric. Values written through the a_2 wrapper must
 * read back through it. Events logged by FirebaseAnalytics must reach the "FA" log only while
 * AppMeasurement is on. j1 must keep the settings it read from a content URI until a change is
 * notified at that URI.
 */
package com.google.android.gms.measurement.internal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.j1;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.a_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wrapperCallsReachAppMeasurement() {
        a_2 wrapper = a_2.a(app, "app", null, null, null);
        wrapper.a("app", "sabor", (Object) "gengibre");
        // The read asks for names starting with "sa", which "sabor" does, so the value written
        // just above must come back under its full name.
        assertEquals("gengibre", wrapper.a("app", "sa", false).get("sabor"));

        Bundle property = new Bundle();
        property.putString("name", "tema");
        wrapper.c(property);
        // The read with prefix "te" must find the property stored under "tema" at index 0, since
        // it is the only one.
        assertEquals("tema", wrapper.a("app", "te").get(0).getString("name"));
        // Clears by the same name with no clear event, so afterwards the same prefix must find
        // nothing.
        wrapper.b("tema", null, null);
        assertTrue(wrapper.a("app", "te").isEmpty());
    }

    @Test
    public void anEventLoggedByTheAppReachesTheProcessorOnlyWhileMeasuring() throws Exception {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // AppMeasurement.a creates the process's one instance on first call, and a null bundle
        // leaves its on/off flag as it was. a(false) then makes logEventInternal return before
        // recording or forwarding anything.
        AppMeasurement measurement = AppMeasurement.a(app, null);
        measurement.a(false);
        analytics.a("Desligado", new Bundle());
        measurement.a(true);
        analytics.a("Ligado", new Bundle());
        // Waits on the future of an empty task given to a1.worker before the log is read, so the
        // checks run only after that task has run; get() rethrows if it failed.
        a1.worker.submit(() -> { }).get();

        StringBuilder log = new StringBuilder();
        // Joins every "FA" message into one string, which also serves as the failure message, so a
        // miss prints the whole log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) log.append(item.msg).append('\n');
        assertTrue(log.toString(), log.toString().contains("name=Ligado"));
        // "Desligado" was logged while measurement was off, so no message may mention it.
        assertFalse(log.toString().contains("Desligado"));
    }

    /**
     * Builds a one-row cursor whose columns are in the order j1 reads them, key first and value
     * second, so j1 maps "flag" to the given value.
     */
    private static RoboCursor settings(String value) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(asList("key", "value"));
        cursor.setResults(new Object[][] {{"flag", value}});
        return cursor;
    }

    @Test
    public void aChangeAtTheSettingsUriDropsTheCache() {
        Uri uri = Uri.parse("content://com.obnedor.gengibre.settings/measurement");
        ContentResolver resolver = app.getContentResolver();
        // The cursor must be in place before the first read, because j1 queries only when its
        // cache is empty.
        shadowOf(resolver).setCursor(uri, settings("old"));
        j1 cache = new j1(resolver, uri);
        assertEquals("old", cache.a("flag"));
        shadowOf(resolver).setCursor(uri, settings("new"));
        // A new cursor alone changes nothing: the cache filled by the first read still answers.
        assertEquals("old", cache.a("flag"));
        // notifyChange reaches the observer j1 registered for this URI in its constructor. The
        // test expects the cache to be dropped, so the next read queries again and gets "new".
        resolver.notifyChange(uri, null);
        assertEquals("new", cache.a("flag"));
    }
}
