/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves):
 * the Application class that a game's own Application extends.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
