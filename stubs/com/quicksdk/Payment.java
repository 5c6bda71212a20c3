/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves):
 * pays nothing (every order stays unpaid); each order and its role are kept for reading.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Payment {

    private static final Payment instance = new Payment();
    private final List<Map.Entry<OrderInfo, GameRoleInfo>> orders = new ArrayList<Map.Entry<OrderInfo, GameRoleInfo>>();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        orders.add(new AbstractMap.SimpleEntry<OrderInfo, GameRoleInfo>(orderInfo, roleInfo));
    }

    /** Each order so far, oldest first, with the role it was placed for. */
    public List<Map.Entry<OrderInfo, GameRoleInfo>> getOrders() {
        return orders;
    }
}
