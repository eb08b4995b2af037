package com.zenbevio.lifecycle;

import android.content.Context;

/**
 * Provides a static closeApp function that intentionally does nothing.
 */
public class AppCloser {
    /**
     * The context argument is ignored, so calling this never finishes an activity or ends the
     * process.
     */
    static public void closeApp(Context context) {}
}
