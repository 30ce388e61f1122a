/*
 * Checks that MainThreadUtils.isMainThread is true on the Robolectric test thread, which runs as
 * the main thread, and false on a newly started thread.
 */
package com.google.android.gms.measurement.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadUtilsTest {

    @Test
    public void trueOnlyOnMainThread() throws Exception {
        assertTrue(MainThreadUtils.isMainThread());
        FutureTask<Boolean> offMain = new FutureTask<>(MainThreadUtils::isMainThread);
        new Thread(offMain).start();
        // get waits until the other thread has run the check.
        assertFalse(offMain.get());
    }
}
