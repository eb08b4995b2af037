/*
 * Activity that logs the data URI of intents that reach it, both on each resume and when a new
 * intent is delivered.
 */
package io.belriza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

public class IntentCallbackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        new Logger().info("With new intent " + intent.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onNewIntent never calls setIntent, so this still logs the intent that first started the
        // activity.
        new Logger().info("Started from intent " + getIntent().getData());
    }
}
