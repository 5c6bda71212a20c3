/*
 * Checks the app's start. The application object is a GameApp. SplashActivity shows a white view
 * and starts AppEntry, named by its class, only once SPLASH_MILLIS has passed, and then finishes.
 */
package com.quick.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import air.com.quick.game.AppEntry;
import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationIsGameApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
    }

    @Test
    public void splashStopStartsTheNamedAppEntryAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The content's first child must carry a ColorDrawable background, or the cast fails.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // peek leaves the intent in place, so the later getNextStartedActivity still finds it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        // The class name is compared through the intent's component, so the start must name
        // AppEntry exactly.
        assertEquals(AppEntry.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
