/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves):
 * login answers with the channel's signed-in account, or cancel when there is none; logout signs
 * out; the channel's side signs in and switches accounts. Role reports are kept for reading.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class User {

    private static final User instance = new User();
    private final List<Map.Entry<GameRoleInfo, Boolean>> roleReports = new ArrayList<Map.Entry<GameRoleInfo, Boolean>>();
    private UserInfo account;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (account != null) {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        } else {
            QuickSDK.getInstance().loginNotifier.onCancel();
        }
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        roleReports.add(new AbstractMap.SimpleEntry<GameRoleInfo, Boolean>(roleInfo, isCreate));
    }

    /** The channel's side: the player signs in to the channel. */
    public void signIn(UserInfo account) {
        this.account = account;
    }

    /** The channel's side: the player switches to another account in the channel's own UI. */
    public void switchAccount(UserInfo account) {
        this.account = account;
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(account);
    }

    /** Each role report so far, oldest first, with whether it reported a creation. */
    public List<Map.Entry<GameRoleInfo, Boolean>> getRoleReports() {
        return roleReports;
    }
}
