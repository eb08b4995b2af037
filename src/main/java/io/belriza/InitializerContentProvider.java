/*
 * Initializes BelriZa with the application context and a new Logger when the provider is created.
 */
package io.belriza;

import android.content.Context;

public class InitializerContentProvider extends EmptyContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            BelriZa.initialize(context.getApplicationContext(), new Logger());
        }
        return true;
    }
}
