package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus that queues events until a() is called, then delivers each one to its subscribers
 * through their own executors.
 */
class o implements b.a.c.d.c_2, b.a.c.d.d {

    private final Executor c;
    private final Map<Class<?>, ConcurrentHashMap<b.a.c.d.b_2<Object>, Executor>> a;
    private Queue<b.a.c.d.a_2<?>> b;

    o(Executor executor) {
        this.a = new HashMap<>();
        this.b = new ArrayDeque<>();
        this.c = executor;
    }

    /**
     * Returns an empty set for a type with no subscribers; the live concurrent entry set lets
     * subscriptions change during delivery.
     */
    private synchronized Set<Map.Entry<b.a.c.d.b_2<Object>, Executor>> b(b.a.c.d.a_2<?> event){
        Map<b.a.c.d.b_2<Object>, Executor> allSubscribers = a.get(event.b());
        if(allSubscribers==null)return Collections.emptySet();
        return allSubscribers.entrySet();
    }

    /** Drains all pending events and begins publish events immediately. */
    final void a() {
        Queue<b.a.c.d.a_2<?>> localPending = null;
        synchronized (this) {
            if (b != null) {
                localPending = b;
                b = null;
            }
        }
        // If a() runs twice, the second call finds null and delivers nothing.
        if (localPending != null) for (b.a.c.d.a_2<?> event : localPending) a(event);
    }

    public void a(b.a.c.d.a_2<?> event) {
        com.google.android.gms.common.internal.p.a(event);

        synchronized (this) {
            // Events are held in order while the queue still exists, that is, before a() runs.
            if (b != null) {
                b.add(event);
                return;
            }
        }

        for (Map.Entry<b.a.c.d.b_2<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(() -> entry.getKey().a(event));
        }
    }

    @Override
    public <T> void a(Class<T> type, b.a.c.d.b_2<? super T> handler) {
        a(type, c, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, b.a.c.d.b_2<? super T> handler) {
        com.google.android.gms.common.internal.p.a(type);
        com.google.android.gms.common.internal.p.a(handler);
        com.google.android.gms.common.internal.p.a(executor);
        // A handler registered again for the same type replaces its executor, so it is called once
        // per event, not twice.
        if (!a.containsKey(type)) a.put(type, new ConcurrentHashMap<>());
        a.get(type).put((b.a.c.d.b_2<Object>) handler, executor);
    }
}
