/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): a native
 * extension context. The runtime would deliver each status event to ActionScript; here each one is
 * kept, in order, for the runtime's stand-in (the example) and the tests to read.
 */
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

    private final List<String[]> events = new ArrayList<String[]>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    public void dispatchStatusEventAsync(String code, String level) {
        events.add(new String[]{code, level});
    }

    /** The events dispatched so far, oldest first, each as {code, level}. */
    public List<String[]> getEvents() {
        return events;
    }
}
