/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): the
 * process-wide wrapper of the AIR app's activity. AppEntry reports its activity, state changes and
 * activity results here, and the wrapper hands them to the registered listeners.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityWrapper {

    public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    /**
     * This wrapper has no call that reaches onConfigurationChanged, while the AIR runtime's
     * wrapper passes configuration changes to these listeners.
     */
    public interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);

        void onConfigurationChanged(Configuration configuration);
    }

    private static final AndroidActivityWrapper instance = new AndroidActivityWrapper();
    private final List<ActivityResultCallback> resultListeners = new CopyOnWriteArrayList<ActivityResultCallback>();
    private final List<StateChangeCallback> stateListeners = new CopyOnWriteArrayList<StateChangeCallback>();
    private Activity activity;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ActivityResultCallback listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultCallback listener) {
        resultListeners.remove(listener);
    }

    public void addActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.add(listener);
    }

    public void removeActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.remove(listener);
    }

    // The runtime's side: called by the AIR app's activity.

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onStateChanged(ActivityState state) {
        for (StateChangeCallback listener : stateListeners) listener.onActivityStateChanged(state);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (ActivityResultCallback listener : resultListeners) listener.onActivityResult(requestCode, resultCode, intent);
    }
}
