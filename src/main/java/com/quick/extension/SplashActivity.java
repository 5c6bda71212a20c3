/*
 * Acts as the launcher splash: when the QuickSDK splash ends, the next activity's class name is
 * built from the manifest meta-data and started by reflection, and the splash then finishes
 * itself. getAppEntry supplies that name, and it is empty only when the package lookup fails.
 */
package com.quick.extension;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        String classPath = getAppEntry();
        Log.e("SplashActivity", "AppEntry Name:" + classPath);
        // An empty name means the package lookup failed; the splash then stays open and nothing is
        // launched.
        if (TextUtils.isEmpty(classPath)) return;
        try {
            Class<?> entryClass = Class.forName(classPath);
            Intent intent = new Intent(this, entryClass);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            // If the class is not found, only the stack trace is printed and the splash stays on
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * 拼接完整类名 获取AppEntry_PackageName
     *
     * @return packageName.AppEntry
     */
    public String getAppEntry() {
        String entryPackageName = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // If the key is missing, getString returns null and the name becomes "null.AppEntry",
            // so Class.forName fails in onSplashStop.
            entryPackageName = bundle.getString("AppEntry_PackageName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // For example, meta-data "com.example.game" gives "com.example.game.AppEntry".
        return entryPackageName + ".AppEntry";
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
