/*
 * Checks AppMetadata through its worker-thread rule. Every call goes through onWorker, which runs
 * it on the service's worker and waits for it. The tests cover values read back, with empty ids
 * returned as null, clearing the user id on read, a bundle index that wraps from Integer.MAX_VALUE
 * to 0 with one warning, and calls made off the worker thread, which throw IllegalStateException.
 */
package com.google.android.gms.measurement.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppMetadataTest {
    private final MeasurementService service = new MeasurementService();
    private final AppMetadata metadata;

    public AppMetadataTest() throws Exception {
        // Even construction has to run on the worker, since the last test shows that constructing
        // off it throws.
        metadata = onWorker(() -> new AppMetadata(service, "org.example"));
    }

    private <T> T onWorker(Callable<T> task) throws Exception {
        // get blocks until the task ends and rethrows its failure wrapped in an
        // ExecutionException, so an assertion that fails inside the task still fails the test.
        return service.getScheduler().submit(task).get();
    }

    @Test
    public void valuesReadBackWithEmptyIdsAsNull() throws Exception {
        onWorker(() -> {
            metadata.setAppName("app");
            metadata.setInstallTime(7L);
            metadata.setMeasurementEnabled(true);
            metadata.setGmpAppId("");
            metadata.setGaTrackingId("");
            assertEquals("org.example", metadata.getPackageName());
            assertEquals("app", metadata.getAppName());
            assertEquals(7L, metadata.getInstallTime());
            assertTrue(metadata.isMeasurementEnabled());
            assertNull(metadata.getGmpAppId());
            assertNull(metadata.getGaTrackingId());
            return null;
        });
    }

    @Test
    public void getAndClearUserIdClearsIt() throws Exception {
        onWorker(() -> {
            metadata.setUserId("user");
            assertEquals("user", metadata.getAndClearUserId());
            assertNull(metadata.getUserId());
            return null;
        });
    }

    @Test
    public void bundleIndexWrapsWithWarning() throws Exception {
        // Integer.MAX_VALUE + 1 is expected to wrap to 0, not to grow past the int range.
        assertEquals(0L, (long) onWorker(() -> {
            metadata.setBundleIndex(Integer.MAX_VALUE);
            metadata.incrementBundleIndex();
            return metadata.getBundleIndex();
        }));
        // The warning was logged on the worker; get() returned only after the task ended, so the
        // entry is already recorded. The expected text is the Logger's join of the message and the
        // id formatted by IdentifierFormatter.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("Bundle index overflow. appId: 'org.example'", logs.get(0).msg);
    }

    @Test
    public void callsOffWorkerThreadThrow() {
        // Called from the test thread, not the worker, so the check inside AppMetadata is expected
        // to throw.
        assertThrows(IllegalStateException.class, metadata::getAppName);
        assertThrows(IllegalStateException.class, () -> new AppMetadata(service, "org.example"));
    }
}
