/*
 * Checks that AppCloser.closeApp both finishes the given activity and asks the JVM to exit with
 * status 0. During the call, a custom SecurityManager catches the exit request and throws instead.
 * The manager that was there before is put back afterwards, so later tests run as usual.
 */
package com.zenbevio.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bz.loadPlugin.MainActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCloserTest {

    /** Refuses System.exit and records its status, so the test JVM keeps running. */
    static class ExitRecorder extends SecurityManager {
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit refused in test");
        }

        /**
         * Allows every other check, so while this manager is installed the only thing it blocks is
         * exit.
         */
        @Override
        public void checkPermission(Permission perm) {}
    }

    @Test
    @SuppressWarnings("removal")
    public void closeAppFinishesActivityAndExitsWithZero() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExitRecorder recorder = new ExitRecorder();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(recorder);
        try {
            AppCloser.closeApp(activity);
        } catch (SecurityException refused) {
            // System.exit was asked for and refused.
        } finally {
            // Done in finally, so a failing call cannot leave exits refused for the rest of the
            // test run.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(0), recorder.status);
    }
}
