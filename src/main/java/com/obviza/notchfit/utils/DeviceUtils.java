/*
 * Gives Build.MANUFACTURER exactly as the device reports it, with no change of case.
 */
package com.obviza.notchfit.utils;

import android.os.Build;

public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
