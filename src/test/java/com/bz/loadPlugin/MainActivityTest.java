/*
 * Launches MainActivity under Robolectric through full create, start and resume, then checks that
 * a view with id tt_full_image_root sits inside the window's content frame, so the activity's
 * layout must contain it.
 */
package com.bz.loadPlugin;

import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsFullImageLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.findViewById(R.id.tt_full_image_root));
    }
}
