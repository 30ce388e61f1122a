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

/**
 * Event bus that keeps, per event type, each handler with the executor it runs on. Events
 * published before zza() is called are queued, not delivered.
 */
class zzf implements Publisher, Subscriber {
   private final Map zza = new HashMap();
   private Queue zzb = new ArrayDeque();
   private final Executor zzc;

   zzf(Executor executor) {
      this.zzc = executor;
   }

   /**
    * Returns the entries of the per-type ConcurrentHashMap, so callers can iterate outside the
    * lock while subscribe or unsubscribe runs. An unknown type yields an empty set.
    */
   private synchronized Set zza(Event event) {
      Map map = (Map)this.zza.get(event.getType());
      return (Set)(map == null ? Collections.emptySet() : map.entrySet());
   }

   public void publish(Event event) {
      Preconditions.checkNotNull(event);
      // While zzb is non-null, events are only queued. Delivery starts once zza() sets it to null.
      synchronized(this) {
         if (this.zzb != null) {
            this.zzb.add(event);
            return;
         }
      }

      // Delivery runs outside the lock, and each handler runs on its own executor.
      Iterator iterator = this.zza(event).iterator();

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
      this.subscribe(eventType, this.zzc, handler);
   }

   public synchronized void subscribe(Class eventType, Executor executor, EventHandler handler) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      if (!this.zza.containsKey(eventType)) {
         this.zza.put(eventType, new ConcurrentHashMap());
      }

      ((Map)this.zza.get(eventType)).put(handler, executor);
   }

   public synchronized void unsubscribe(Class eventType, EventHandler handler) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      if (this.zza.containsKey(eventType)) {
         ConcurrentHashMap handlers = (ConcurrentHashMap)this.zza.get(eventType);
         handlers.remove(handler);
         // Drop the type once its last handler is gone so zza(Event) falls back to the empty set.
         if (handlers.isEmpty()) {
            this.zza.remove(eventType);
         }

      }
   }

   // Stops queueing and publishes the events queued so far.
   final void zza() {
      Queue queue;
      synchronized(this) {
         if (this.zzb != null) {
            queue = this.zzb;
            // The queue is nulled under the lock before replay, so the publish calls below deliver
            // directly instead of re-queueing. A second call finds null and does nothing.
            this.zzb = null;
         } else {
            queue = null;
         }
      }

      if (queue != null) {
         Event event;
         for(Iterator iterator = queue.iterator(); iterator.hasNext(); this.publish(event)) {
            event = (Event)iterator.next();
         }
      }
   }
}
