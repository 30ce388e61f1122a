/*
 * Confines work to a single thread: submit queues tasks on a single-thread executor, and
 * checkOnWorkerThread lets code insist that it runs there.
 */
package com.google.android.gms.measurement.session;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the measurement service's work on its one worker thread, a daemon started on first use.
 */
final class Scheduler {
    /**
     * The thread factory writes this when the executor creates its thread on the first submit. It
     * is volatile so other threads see the write. Until then it is null, so checkOnWorkerThread
     * throws on every thread.
     */
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        worker = thread;
        return thread;
    });

    /**
     * Throws IllegalStateException unless called on the worker thread.
     */
    void checkOnWorkerThread() {
        // Compares thread identity, so any thread other than the one the factory made fails.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /**
     * Runs task on the worker thread. The future gives its result, or throws what it threw.
     */
    <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
