/*
 * Delivers events to the handlers registered for the event's class, running each handler on the
 * executor it was given when it subscribed. Events published before a() is called are held in a
 * queue. a() swaps the queue for null under the lock and replays it, and after that every publish
 * dispatches at once.
 */
package com.google.firebase.components;

import b.a.c.d.a_2;
import b.a.c.d.b_2;
import b.a.c.d.c_2;
import b.a.c.d.d;

import com.google.android.gms.common.internal.p;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements c_2, d {

    private final Executor defaultExecutor;
    private final Map<Class<?>, ConcurrentHashMap<b_2<Object>, Executor>> handlerMap;
    /**
     * Non-null only until a(); null is the signal that a publish dispatches straight away instead
     * of queueing.
     */
    private Queue<a_2<?>> pendingEvents;

    o(Executor executor) {
        this.handlerMap = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
        this.defaultExecutor = executor;
    }

    private synchronized Set<Map.Entry<b_2<Object>, Executor>> getHandlers(a_2<?> event){
        Map<b_2<Object>, Executor> allSubscribers = handlerMap.get(event.b());
        if(allSubscribers==null)return Collections.emptySet();
        // Returns the live entry set of a concurrent map, so the caller can iterate it outside
        // this lock while new handlers are being added.
        return allSubscribers.entrySet();
    }

    /** Drains all pending events and begins publish events immediately. */
    final void a() {
        Queue<a_2<?>> localPending = null;
        synchronized (this) {
            if (pendingEvents != null) {
                localPending = pendingEvents;
                pendingEvents = null;
            }
        }
        // Runs outside the lock; because the field is already null, each replayed event goes
        // straight to its handlers, in the order the events were queued.
        if (localPending != null) for (a_2<?> event : localPending) a(event);
    }

    public void a(a_2<?> event) {
        p.a(event);

        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<b_2<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(() -> entry.getKey().a(event));
        }
    }

    @Override
    public <T> void a(Class<T> type, b_2<? super T> handler) {
        a(type, defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, b_2<? super T> handler) {
        p.a(type);
        p.a(handler);
        p.a(executor);
        if (!handlerMap.containsKey(type)) handlerMap.put(type, new ConcurrentHashMap<>());
        // Registering the same handler again for a type keeps one entry and replaces its executor
        // with the new one.
        handlerMap.get(type).put((b_2<Object>) handler, executor);
    }
}
