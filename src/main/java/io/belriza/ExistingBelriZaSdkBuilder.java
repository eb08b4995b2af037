package io.belriza;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Builder returning the already initialized belriza SDK instance, if there is one.
 */
public class ExistingBelriZaSdkBuilder extends BelriZaSdkBuilder {

    public ExistingBelriZaSdkBuilder(Activity currentActivity, String apiToken) {
        super(currentActivity, apiToken);
    }

    public ExistingBelriZaSdkBuilder(Application application, String apiToken) {
        super(application, apiToken);
    }

    public ExistingBelriZaSdkBuilder(Application application, Intent referrerIntent, String apiToken) {
        super(application, referrerIntent, apiToken);
    }

    /**
     * Builds just track sdk.
     *
     * @return just track sdk instance
     */
    @Override
    public BelriZaSdk build() {
        // Holding the InstanceManager class lock across both the lookup and the fallback build
        // keeps concurrent callers of this method from interleaving between the check and the
        // creation.
        synchronized (InstanceManager.class) {
            // get existing instance
            BelriZaSdkImpl instance = InstanceManager.getInstance();

            // An existing instance is returned as is, without applying this builder's context or
            // token.
            if (instance != null) {
                return instance;
            }

            // in case there's no existing instance make a new one
            return super.build();
        }
    }
}
