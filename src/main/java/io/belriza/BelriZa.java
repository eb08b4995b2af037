package io.belriza;

import android.content.Context;

/** The SDK's state, set once at app start. */
public final class BelriZa {

    static Context context;
    static Logger logger;

    private BelriZa() {}

    static void initialize(Context context, Logger logger) {
        BelriZa.context = context;
        BelriZa.logger = logger;
        logger.info("BelriZa initialised");
    }
}
