/*
 * Picks one INotch implementation from the device manufacturer reported by DeviceUtils and caches
 * it for the life of the factory. Callers get the shared factory through getInstance and then call
 * getNotch. The first getNotch call makes the choice, and later calls return that same object.
 * Huawei, Xiaomi, Oppo, Vivo and Smartisan get their own classes, and any other manufacturer gets
 * GooglePNotch.
 */
package com.obviza.notchfit.core;

import android.text.TextUtils;

import com.obviza.notchfit.manufacturer.GooglePNotch;
import com.obviza.notchfit.manufacturer.HuaweiNotch;
import com.obviza.notchfit.manufacturer.OppoNotch;
import com.obviza.notchfit.manufacturer.SmartisanNotch;
import com.obviza.notchfit.manufacturer.VivoNotch;
import com.obviza.notchfit.manufacturer.XiaomiNotch;
import com.obviza.notchfit.utils.DeviceUtils;

/**
 * This class is used to get a instance of INotch implement class
 * according to phone manufacturer
 */

public class NotchFactory {
    private static NotchFactory instance;
    /**
     * Holds the chosen implementation; null means getNotch has not picked one yet.
     */
    INotch notch = null;

    //单例模式：private whitch co-operates with getInstance()
    private NotchFactory() {

    }

    //单例模式：getInstance
    public static NotchFactory getInstance() {
        if (instance == null) {
            synchronized (NotchFactory.class) {
                instance = new NotchFactory();
            }
        }
        return instance;
    }

    public INotch getNotch(){
        if(notch != null)
            return notch;

        // Lowercasing lets "HUAWEI" and "Huawei" both match "huawei".
        String manufacture = DeviceUtils.getManufacturer().toLowerCase();
        if(TextUtils.equals(manufacture, "huawei")){
            notch = new HuaweiNotch();
        }else if(TextUtils.equals(manufacture, "xiaomi")){
            notch = new XiaomiNotch();
        }else if(TextUtils.equals(manufacture, "oppo")){
            notch = new OppoNotch();
        }else if(TextUtils.equals(manufacture, "vivo")){
            notch = new VivoNotch();
        }else if(TextUtils.equals(manufacture, "smartisan")){
            notch = new SmartisanNotch();
        }else {
            // Fallback for every manufacturer not matched above.
            notch = new GooglePNotch();
        }
        return notch;
    }



}
