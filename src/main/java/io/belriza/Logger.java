package io.belriza;

import android.util.Log;

/** The SDK's logger: writes each message to Android's log under one tag. */
public class Logger {

    static final String TAG = "BelriZa";

    public void info(String message) {
        Log.i(TAG, message);
    }
}
