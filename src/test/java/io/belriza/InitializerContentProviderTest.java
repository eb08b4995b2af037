/*
 * Checks that the provider the test app resolves for authority com.unity3d.player.belriza is an
 * InitializerContentProvider. It also checks that by the time the test runs, BelriZa holds the
 * Application itself as context, has a logger, and has logged its initialisation message under the
 * logger's tag.
 */
package io.belriza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitializerContentProviderTest {

    @Test
    public void providerFromManifestInitialisesSdkWithApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        ContentProviderClient client =
                app.getContentResolver().acquireContentProviderClient("com.unity3d.player.belriza");
        assertTrue(client.getLocalContentProvider() instanceof InitializerContentProvider);
        // assertSame requires that exact Application object, not just an equal context.
        assertSame(app, BelriZa.context);
        assertNotNull(BelriZa.logger);
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).stream()
                .anyMatch(log -> log.msg.equals("BelriZa initialised")));
    }
}
