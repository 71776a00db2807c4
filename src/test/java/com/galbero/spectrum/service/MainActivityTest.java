/*
 * Launches MainActivity under Robolectric and checks in one pass that its content view is painted
 * with the app's main color, that it starts SpectrumService, and that it finishes itself right
 * away.
 */
package com.galbero.spectrum.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsTextStartsServiceAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout root; its background
        // must be a ColorDrawable, or the cast fails.
        assertEquals(ContextCompat.getColor(activity, R.color.app_main_color),
                ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals(SpectrumService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
