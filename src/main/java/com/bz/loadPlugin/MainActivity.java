/*
 * Displays one fixed layout when the activity starts; it keeps no state and handles no input.
 */
package com.bz.loadPlugin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.unity3d.player.R;

public class MainActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id comes from the R class imported from another package.
		setContentView(R.layout.tt_activity_full_image_model_33_h);
	}

}
