/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves).
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo info);

    void onCancel();

    void onFailed(String error, String msg);
}
