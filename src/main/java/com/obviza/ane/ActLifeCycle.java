/*
 * Forwards the host activity's lifecycle callbacks to the QuickSDK Sdk singleton; onCreate also
 * initialises QuickSDKFunction. The activity from onCreate is kept so that permission results,
 * which arrive without one, can be handed on together with it.
 */
package com.obviza.ane;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.adobe.air.ActivityLifeCycleInterface;
import com.quick.extension.QuickSDKFunction;
import com.quicksdk.Sdk;

public class ActLifeCycle implements ActivityLifeCycleInterface {


    private static final String TAG = "ActLifeCycle";

    private Activity mActivity;

    @Override
    public void onCreate(Activity activity) {
        Log.e(TAG, "onCreate");
        // Stays null until onCreate runs; onRequestPermissionsResult depends on it.
        mActivity = activity;
        Sdk.getInstance().onCreate(activity);
        // Order here is Sdk creation, then QuickSDKFunction, then Sdk's start notice, which no
        // other method in this class sends.
        QuickSDKFunction.getInstance().onCreate(activity);
        Sdk.getInstance().onStart(activity);


    }

    @Override
    public void onRestart(Activity activity) {
        Log.e(TAG, "onRestart");
        Sdk.getInstance().onRestart(activity);

    }

    @Override
    public void onResume(Activity activity) {
        Log.e(TAG, "onResume");
        Sdk.getInstance().onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        Log.e(TAG, "onPause");
        Sdk.getInstance().onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        Log.e(TAG, "onStop");
        Sdk.getInstance().onStop(activity);

    }


    @Override
    public void onDestroy(Activity activity) {
        Log.e(TAG, "onDestroy");
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.e(TAG, "onNewIntent");
        // Only the intent reaches the SDK; the activity argument is not passed on.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult");
        // The stored activity is used because this callback has no activity parameter.
        QuickSDKFunction.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }
}
