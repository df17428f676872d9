/*
 * Tests, through their assertions, how o passes typed events. It holds what is published until a()
 * starts it, then calls each handler subscribed for the event's type, in publish order, through
 * the executor given with that handler. The last two tests add a connector from
 * com.google.firebase.analytics.a.b_2 to a started bus. They then read AppMeasurement's last event
 * name to tell whether data-collection events switched measurement. Handler calls are recorded as
 * strings in a list that JUnit makes anew for each test method.
 */
package com.google.firebase.components;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import b.a.c.d.a_2;
import b.a.c.d.b_2;

import com.google.android.gms.measurement.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * Wraps a b.a.c.a_2 carrying the flag in an event typed by b.a.c.a_2.class, so only handlers
     * subscribed for that class receive it.
     */
    private static a_2<b.a.c.a_2> dataCollection(boolean enabled) {
        return new a_2<>(b.a.c.a_2.class, new b.a.c.a_2(enabled));
    }

    /**
     * logEventInternal records the name only while AppMeasurement is on. generateEventId makes
     * each probe name new, e.g. "probe1" then "probe2", so a name left by an earlier probe cannot
     * make an off state look on.
     */
    private void assertMeasuring(boolean on) {
        AppMeasurement measurement = AppMeasurement.a(context, null);
        String name = "probe" + measurement.generateEventId();
        measurement.logEventInternal("app", name, null);
        assertEquals(on, name.equals(measurement.getLastEventName()));
    }

    private o startedBus() {
        o bus = new o(Runnable::run);
        // Starting the bus first means later publishes are delivered at once rather than held.
        bus.a();
        // Clears the static field "instance" of the connector class, so a value left by an earlier
        // test does not carry over into this one.
        ReflectionHelpers.setStaticField(com.google.firebase.analytics.a.b_2.class, "instance", null);
        return bus;
    }

    @Test
    public void heldEventsGoOutInOrderOnEachSubscribersExecutorOnceStarted() {
        List<Runnable> later = new ArrayList<>();
        o bus = new o(Runnable::run);
        // This handler's executor only collects runnables in later, so its calls happen when the
        // test runs them.
        bus.a(String.class, later::add, event -> calls.add("later " + event.a()));
        bus.a(String.class, event -> calls.add("now " + event.a()));
        bus.a(new a_2<>(String.class, "one"));
        bus.a(new a_2<>(String.class, "two"));
        // No handler is subscribed for Integer, so this event must never yield a call.
        bus.a(new a_2<>(Integer.class, 3));
        // Before a() nothing is delivered, not even to the handler that has no executor.
        assertTrue(calls.isEmpty());

        bus.a();
        // Starting delivers the two held String events in publish order, while the other handler's
        // calls wait in later.
        assertEquals(asList("now one", "now two"), calls);
        later.forEach(Runnable::run);
        assertEquals(asList("now one", "now two", "later one", "later two"), calls);
        bus.a(new a_2<>(String.class, "three"));
        // Once started, a publish goes out at once: index 4 is the fifth entry, after the four
        // above.
        assertEquals("now three", calls.get(4));
    }

    @Test
    public void subscribingAHandlerAgainReplacesItsExecutor() {
        o bus = new o(Runnable::run);
        bus.a();
        List<Runnable> first = new ArrayList<>();
        b_2<String> handler = event -> calls.add(event.a());
        bus.a(String.class, first::add, handler);
        // The same handler object is subscribed again with another executor. The checks expect one
        // call through Runnable::run and nothing collected in first, so the second subscription
        // replaces the first rather than adding to it.
        bus.a(String.class, Runnable::run, handler);
        bus.a(new a_2<>(String.class, "x"));
        assertEquals(asList("x"), calls);
        assertTrue(first.isEmpty());
    }

    @Test
    public void theConnectorIsOneInstanceThatFollowsTheDefaultAppsDataCollection() {
        o bus = startedBus();
        // "[DEFAULT]" makes b_2.e() true; asking again with an app named "other" must return the
        // very same object.
        Object connector = com.google.firebase.analytics.a.b_2.a(new b.a.c.b_2("[DEFAULT]", true), context, bus);
        assertSame(connector, com.google.firebase.analytics.a.b_2.a(new b.a.c.b_2("other", true), context, bus));
        // Publishing false must switch measurement off and publishing true must switch it back on.
        // assertMeasuring reads the state without changing it, since its null bundle leaves the
        // flag alone.
        bus.a(dataCollection(false));
        assertMeasuring(false);
        bus.a(dataCollection(true));
        assertMeasuring(true);
    }

    @Test
    public void anotherAppsConnectorSubscribesToNothing() {
        o bus = startedBus();
        // This app's name is not "[DEFAULT]", so its b_2.e() is false.
        com.google.firebase.analytics.a.b_2.a(new b.a.c.b_2("other", true), context, bus);
        bus.a(dataCollection(false));
        // After a false data-collection event, measurement must still be on.
        assertMeasuring(true);
    }
}
