/*
 * Checks that NotchFactory picks an INotch from Build.MANUFACTURER, matching in any letter case,
 * and that it keeps its first pick. notchFor sets the maker and clears the cached notch, which
 * every fresh lookup needs.
 */
package com.obviza.notchfit.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obviza.notchfit.manufacturer.GooglePNotch;
import com.obviza.notchfit.manufacturer.HuaweiNotch;
import com.obviza.notchfit.manufacturer.OppoNotch;
import com.obviza.notchfit.manufacturer.SmartisanNotch;
import com.obviza.notchfit.manufacturer.VivoNotch;
import com.obviza.notchfit.manufacturer.XiaomiNotch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class NotchFactoryTest {

    /** The notch for a device of this manufacturer, looked up afresh. */
    private static INotch notchFor(String manufacturer) {
        // DeviceUtils reads Build.MANUFACTURER, and this sets what Build.MANUFACTURER gives.
        ShadowBuild.setManufacturer(manufacturer);
        // The cached pick is cleared through the package-visible field; without this, getNotch
        // would return the earlier manufacturer's notch.
        NotchFactory.getInstance().notch = null;
        return NotchFactory.getInstance().getNotch();
    }

    @Test
    public void notchFollowsTheManufacturerInAnyCaseElseGoogleP() {
        assertTrue(notchFor("HUAWEI") instanceof HuaweiNotch);
        assertTrue(notchFor("Xiaomi") instanceof XiaomiNotch);
        assertTrue(notchFor("oppo") instanceof OppoNotch);
        assertTrue(notchFor("vivo") instanceof VivoNotch);
        // Mixed case shows that the match ignores letter case.
        assertTrue(notchFor("SmartIsan") instanceof SmartisanNotch);
        assertTrue(notchFor("Google") instanceof GooglePNotch);
    }

    @Test
    public void theFirstNotchIsKept() {
        INotch first = notchFor("vivo");
        // The manufacturer changes without clearing the cache, so getNotch must still return the
        // same vivo instance.
        ShadowBuild.setManufacturer("huawei");
        assertSame(first, NotchFactory.getInstance().getNotch());
    }
}
