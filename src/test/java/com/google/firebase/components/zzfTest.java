/*
 * Exercises the zzf event bus. Handlers subscribe per event type, optionally with their own
 * executor, and publish runs each matching handler on that executor or on the bus default. Events
 * published before zza() are held and delivered once when it is called.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class zzfTest {
    /** Each delivery as "handler payload @executor". */
    private final List<String> delivered = new ArrayList<>();
    private String runningExecutor;
    private final zzf bus = new zzf(executor("default"));

    private Executor executor(String name) {
        // Records its name while it runs a command, so a handler can see which executor called it.
        return command -> {
            runningExecutor = name;
            command.run();
            runningExecutor = null;
        };
    }

    private EventHandler<String> handler(String name) {
        return event -> delivered.add(name + " " + event.getPayload() + " @" + runningExecutor);
    }

    /**
     * Sorted because the order in which handlers run is not checked.
     */
    private List<String> sortedDeliveries() {
        Collections.sort(delivered);
        return delivered;
    }

    @Test
    public void deliversOnEachHandlersExecutor() {
        // Called first so that publish below delivers at once instead of queuing.
        bus.zza();
        bus.subscribe(String.class, handler("a"));
        bus.subscribe(String.class, executor("own"), handler("b"));
        // Subscribed to Integer, so it must not receive the String event.
        bus.subscribe(Integer.class, handler("c"));
        bus.publish(new Event<>(String.class, "hi"));
        assertEquals(Arrays.asList("a hi @default", "b hi @own"), sortedDeliveries());
    }

    @Test
    public void unsubscribedHandlerGetsNothing() {
        bus.zza();
        EventHandler<String> a = handler("a");
        bus.subscribe(String.class, a);
        bus.subscribe(String.class, handler("b"));
        bus.unsubscribe(String.class, a);
        bus.publish(new Event<>(String.class, "hi"));
        assertEquals(Arrays.asList("b hi @default"), sortedDeliveries());
    }

    @Test
    public void queuesUntilZzaThenDeliversOnce() {
        bus.subscribe(String.class, handler("a"));
        bus.publish(new Event<>(String.class, "hi"));
        assertEquals(0, delivered.size());
        bus.zza();
        // A second zza finds nothing queued, so the event is delivered only once.
        bus.zza();
        assertEquals(Arrays.asList("a hi @default"), delivered);
    }
}
