/*
 * Checks that a BaseContext subclass gets the AndroidActivityWrapper's state changes and activity
 * results through its extension hooks as soon as it is constructed, and that dispose stops this.
 * It also checks that an activity result on the real AppEntry reaches Sdk exactly once, with that
 * activity. The wrapper is process-wide, so each context is disposed before the test goes on.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import air.com.quick.game.AppEntry;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREFunction;
import com.quick.extension.QuickSDKContext;
import com.quicksdk.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseContextTest {

    /**
     * The same single wrapper that AppEntry reports to, so calls made on it here stand for the
     * runtime's.
     */
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

    /** Records which extension hook ran. */
    private static class RecordingContext extends BaseContext {
        /**
         * The order of entries shows both which hook ran and when.
         */
        final List<String> hooks = new ArrayList<String>();

        /**
         * Null is enough, because nothing here looks up a function.
         */
        public Map<String, FREFunction> getFunctions() { return null; }
        public void extensionActivityResult(int requestCode, int resultCode, Intent intent) { hooks.add("result " + requestCode); }
        public void extensionOnStart() { hooks.add("start"); }
        public void extensionOnRestart() { hooks.add("restart"); }
        public void extensionOnResume() { hooks.add("resume"); }
        public void extensionOnPause() { hooks.add("pause"); }
        public void extensionOnStop() { hooks.add("stop"); }
        public void extensionOnDestroy() { hooks.add("destroy"); }
    }

    @Test
    public void wrapperStatesAndResultsReachTheHooksAndEachResultReachesSdkOnce() {
        RecordingContext recording = new RecordingContext();
        // values() follows declaration order, STARTED to DESTROYED, so the expected hooks come out
        // in that order, one for each state.
        for (ActivityState state : ActivityState.values()) wrapper.onStateChanged(state);
        wrapper.onActivityResult(7, 1, null);
        assertEquals(List.of("start", "restart", "resume", "pause", "stop", "destroy", "result 7"), recording.hooks);
        // Disposed here so the AppEntry result below does not also reach this context.
        recording.dispose();

        AppEntry entry = Robolectric.buildActivity(AppEntry.class).setup().get();
        // Creating AppEntry has handed its activity to the shared QuickSDKContext.
        assertNotNull(QuickSDKContext.getInstance().mActivity);
        List<String> sdkCalls = Sdk.getInstance().getCalls();
        // Drops the calls from AppEntry's start, leaving only the result to check.
        sdkCalls.clear();
        shadowOf(entry).callOnActivityResult(7, 1, null);
        // AppEntry passes the result both to the wrapper and to its lifecycle class, yet Sdk
        // records it only once.
        assertEquals(List.of("onActivityResult 7 1"), sdkCalls);
        assertSame(entry, Sdk.getInstance().getLastActivity());
    }

    @Test
    public void disposeUnregistersAndASecondDisposeDoesNothing() {
        RecordingContext recording = new RecordingContext();
        // A second dispose must neither throw nor change anything.
        recording.dispose();
        recording.dispose();
        wrapper.onStateChanged(ActivityState.STARTED);
        wrapper.onActivityResult(1, 0, null);
        // After dispose, neither a state change nor a result reaches a hook.
        assertEquals(List.of(), recording.hooks);
    }
}
