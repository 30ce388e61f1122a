/*
 * Holds one Scheduler and one Logger for its lifetime, so every caller that goes through these
 * getters shares the same worker thread and the same log.
 */
package com.google.android.gms.measurement.session;

/**
 * The measurement service's parts that AppMetadata uses: the worker thread and the log.
 */
final class MeasurementService {
    private final Scheduler scheduler = new Scheduler();
    private final Logger logger = new Logger();

    Scheduler getScheduler() {
        return scheduler;
    }

    Logger getLogger() {
        return logger;
    }
}
