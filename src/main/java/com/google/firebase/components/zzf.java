/*
 * Dispatches events to handlers registered per event type, each handler running on the executor it
 * subscribed with. Subscriptions are kept as a map from event type to a concurrent map of handler
 * to executor, changed only under this object's lock. Events published before zza() runs are held
 * in a queue. zza() swaps the queue out under the lock and republishes its events in insertion
 * order, after which publish() delivers directly. Delivery happens outside the lock, so handlers
 * never run while holding it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class zzf implements Publisher, Subscriber {
   /**
    * Maps each event type to a ConcurrentHashMap of handler to executor; this outer HashMap is
    * only read or changed inside synchronized methods.
    */
   private final Map handlersByType = new HashMap();
   /**
    * Non-null until zza() runs and null afterwards, which switches publish() from queueing to
    * delivery.
    */
   private Queue pendingEvents = new ArrayDeque();
   private final Executor defaultExecutor;

   zzf(Executor executor) {
      this.defaultExecutor = executor;
   }

   /**
    * Returns the entry set view of the type's concurrent map, so publish() can iterate it after
    * the lock is released without a ConcurrentModificationException. A type with no handlers
    * yields an empty set.
    */
   private synchronized Set getHandlers(Event event) {
      Map map = (Map)this.handlersByType.get(event.getType());
      return (Set)(map == null ? Collections.emptySet() : map.entrySet());
   }

   public void publish(Event event) {
      Preconditions.checkNotNull(event);
      // While pendingEvents is non-null, events are only queued. Delivery starts once zza() sets it
      // to null.
      synchronized(this) {
         if (this.pendingEvents != null) {
            this.pendingEvents.add(event);
            return;
         }
      }

      // Each handler is posted as its own task to its own executor, so the order in which handlers
      // actually run depends on those executors.
      Iterator iterator = this.getHandlers(event).iterator();

      while(iterator.hasNext()) {
         final Map.Entry entry = (Map.Entry)iterator.next();
         ((Executor)entry.getValue()).execute(new Runnable() {
            public void run() {
               ((EventHandler)entry.getKey()).handle(event);
            }
         });
      }

   }

   public void subscribe(Class eventType, EventHandler handler) {
      this.subscribe(eventType, this.defaultExecutor, handler);
   }

   /**
    * The handler is the map key, so subscribing the same handler again for a type replaces its
    * executor instead of adding a second entry.
    */
   public synchronized void subscribe(Class eventType, Executor executor, EventHandler handler) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      if (!this.handlersByType.containsKey(eventType)) {
         this.handlersByType.put(eventType, new ConcurrentHashMap());
      }

      ((Map)this.handlersByType.get(eventType)).put(handler, executor);
   }

   public synchronized void unsubscribe(Class eventType, EventHandler handler) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      if (this.handlersByType.containsKey(eventType)) {
         ConcurrentHashMap handlers = (ConcurrentHashMap)this.handlersByType.get(eventType);
         handlers.remove(handler);
         // Drop the type once its last handler is gone so getHandlers(Event) falls back to the empty set.
         if (handlers.isEmpty()) {
            this.handlersByType.remove(eventType);
         }

      }
   }

   // Stops queueing and publishes the events queued so far.
   final void zza() {
      Queue queue;
      // The swap under the lock means only the first call gets the queue; any later call sees null
      // and does nothing.
      synchronized(this) {
         if (this.pendingEvents != null) {
            queue = this.pendingEvents;
            this.pendingEvents = null;
         } else {
            queue = null;
         }
      }

      if (queue != null) {
         Event event;
         // Each queued event goes through publish(), which now finds pendingEvents null and
         // delivers it. Events that other threads publish meanwhile may be delivered before the
         // queued ones.
         for(Iterator iterator = queue.iterator(); iterator.hasNext(); this.publish(event)) {
            event = (Event)iterator.next();
         }
      }
   }
}
