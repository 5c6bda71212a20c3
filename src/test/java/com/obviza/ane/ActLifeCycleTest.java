/*
 * Tests ActLifeCycle, the class that AppEntry creates from its manifest meta-data and passes its
 * callbacks to. With both permissions granted, onCreate inits the SDK with config.txt's two values
 * and every later callback is forwarded. Without them, ActLifeCycle asks for both, and the init
 * waits for the permission result. With no readable config, the init goes ahead with nulls.
 */
package com.obviza.ane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import air.com.quick.game.AppEntry;
import com.quicksdk.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActLifeCycleTest {

    /**
     * The init call Sdk records when both values are read from the app's config.txt.
     */
    private static final String CONFIG_INIT = "init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY";
    /**
     * Sdk's calls are kept in one shared list, so each test clears it right before the step it
     * checks.
     */
    private final List<String> sdkCalls = Sdk.getInstance().getCalls();

    @Test
    public void grantedStartInitsWithTheConfigAndEveryCallbackReachesSdk() {
        // Granted before the build, because the choice between init and asking is made in
        // onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE);
        sdkCalls.clear();
        ActivityController<AppEntry> controller = Robolectric.buildActivity(AppEntry.class).setup();
        controller.newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(5, 1, null);
        controller.pause().stop().restart().destroy();
        // Already-granted permissions make no request.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        // onStart is sent by ActLifeCycle's own onCreate, because the lifecycle interface has no
        // onStart. The restart therefore gives onRestart with no second onStart.
        assertEquals(List.of("onCreate", CONFIG_INIT, "onStart", "onResume", "onNewIntent", "onActivityResult 5 1",
                "onPause", "onStop", "onRestart", "onDestroy"), sdkCalls);
    }

    @Test
    public void withoutPermissionsAsksForBothAndThePermissionResultInits() {
        sdkCalls.clear();
        // No permissions are granted in this test, so onCreate has to ask.
        AppEntry entry = Robolectric.buildActivity(AppEntry.class).setup().get();
        PermissionsRequest request = shadowOf(entry).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No init while the request is pending.
        assertEquals(-1, sdkCalls.indexOf(CONFIG_INIT));
        // Both are denied, yet the init still follows: the answer arriving is all the init waits
        // for.
        entry.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(CONFIG_INIT, sdkCalls.get(sdkCalls.size() - 1));
    }

    /** An app without config.txt: its assets are the framework's alone. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // The framework's asset manager has none of the app's files, so opening config.txt
            // fails.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void aStartWithoutAReadableConfigInitsWithNoValues() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE);
        // Not an AppEntry, so building it runs no lifecycle class, and the calls are cleared only
        // after the build.
        Activity activity = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
        sdkCalls.clear();
        // Calling ActLifeCycle directly leaves both config values unread, giving "init null null".
        new ActLifeCycle().onCreate(activity);
        assertEquals(List.of("onCreate", "init null null", "onStart"), sdkCalls);
    }
}
