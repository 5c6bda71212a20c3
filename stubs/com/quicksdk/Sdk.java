/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves):
 * init answers on the main thread, success for a non-empty product code and key and failure else;
 * exit answers success. The activity callbacks it receives are kept, in order, for reading.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Sdk {

    private static final Sdk instance = new Sdk();
    private final List<String> calls = new ArrayList<String>();
    private Activity lastActivity;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        record("init " + productCode + " " + productKey, activity);
        final boolean valid = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                } else {
                    QuickSDK.getInstance().initNotifier.onFailed("-1", "empty product code or key");
                }
            }
        });
    }

    public void exit(Activity activity) {
        record("exit", activity);
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        record("onCreate", activity);
    }

    public void onStart(Activity activity) {
        record("onStart", activity);
    }

    public void onRestart(Activity activity) {
        record("onRestart", activity);
    }

    public void onResume(Activity activity) {
        record("onResume", activity);
    }

    public void onPause(Activity activity) {
        record("onPause", activity);
    }

    public void onStop(Activity activity) {
        record("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        record("onDestroy", activity);
    }

    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode, activity);
    }

    private void record(String call, Activity activity) {
        calls.add(call);
        lastActivity = activity;
    }

    /** The calls received so far, oldest first. */
    public List<String> getCalls() {
        return calls;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }
}
