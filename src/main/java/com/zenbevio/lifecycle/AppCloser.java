package com.zenbevio.lifecycle;

import android.app.Activity;
import android.content.Context;

/**
 * Provides a static closeApp function that finishes the app and ends its process.
 */
public class AppCloser {
    /**
     * Finishes the context when it is an activity, then ends the process through ExitRunnable.
     */
    static public void closeApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        new ExitRunnable().run();
    }
}
