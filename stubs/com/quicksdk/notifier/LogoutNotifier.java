/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves).
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String error, String msg);
}
