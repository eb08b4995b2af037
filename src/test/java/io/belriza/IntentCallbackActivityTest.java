/*
 * Checks that IntentCallbackActivity is declared singleTop and logs the data URI of each intent it
 * receives. The expected third line shows that resuming after the new intent reports the launch
 * URI again.
 */
package io.belriza;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IntentCallbackActivityTest {

    @Test
    public void logsLaunchingIntentAndEachNewIntent() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager()
                .getActivityInfo(new ComponentName(app, IntentCallbackActivity.class), 0);
        // singleTop lets a running top instance receive a new intent through onNewIntent instead
        // of a fresh instance being created.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        Intent launch = new Intent(app, IntentCallbackActivity.class).setData(Uri.parse("app://first"));
        ActivityController<IntentCallbackActivity> controller =
                Robolectric.buildActivity(IntentCallbackActivity.class, launch).setup();
        // A singleTop activity is paused, handed the new intent and resumed.
        controller.pause().newIntent(new Intent().setData(Uri.parse("app://second"))).resume();
        // Built without an intent argument, so the intent has no data and the URI is logged as
        // null.
        Robolectric.buildActivity(IntentCallbackActivity.class).setup();

        List<String> messages = ShadowLog.getLogsForTag(Logger.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // Only the last four lines are compared, because other lines under this tag, such as the
        // initialisation message, come first.
        assertEquals(Arrays.asList(
                "Started from intent app://first",
                "With new intent app://second",
                "Started from intent app://first",
                "Started from intent null"),
                messages.subList(messages.size() - 4, messages.size()));
    }
}
