/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): a class that
 * the AIR app registers to receive its activity's callbacks.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLifeCycleInterface {

    void onCreate(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
