/*
 * An AIR native-extension context that, on construction, fetches the activity wrapper singleton,
 * registers itself for activity results and lifecycle state changes, and caches the wrapper's
 * activity. Each incoming result or state change is logged and passed on to an abstract hook that
 * a subclass implements. dispose unregisters both listeners and clears the wrapper and activity
 * references, so hooks stop arriving and mActivity reads null afterwards.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.Map;

public abstract class BaseContext extends FREContext implements AndroidActivityWrapper.ActivityResultCallback,
        AndroidActivityWrapper.StateChangeCallback {
	private static final String TAG = "BaseContext";
	protected AndroidActivityWrapper mActivityWrapper;
	protected Activity mActivity;

	/**
	 * Registration happens here, so a subclass receives callbacks from the moment it is
	 * constructed until dispose runs.
	 */
	public BaseContext() {
		mActivityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		mActivityWrapper.addActivityResultListener(this);
		mActivityWrapper.addActivityStateChangeListner(this);
		mActivity = mActivityWrapper.getActivity();
	}

	/**
	 * Configuration changes are received but not forwarded to any subclass hook.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
	}

	@Override
	public void dispose() {
		// Because the wrapper field is nulled inside this block, a second dispose call does
		// nothing.
		if (mActivityWrapper != null) {
			mActivityWrapper.removeActivityResultListener(this);
			mActivityWrapper.removeActivityStateChangeListner(this);
			mActivity = null;
			mActivityWrapper = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.i(TAG, "onActivityResult");
		extensionActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Each handled state maps to exactly one hook, for example PAUSED goes to
		// extensionOnPause; any other value reaches default and is ignored.
		switch (state) {
		case STARTED:
			Log.i(TAG, "onActivityStateChanged OnStart");
			extensionOnStart();
			break;
		case RESTARTED:
			Log.i(TAG, "onActivityStateChanged OnRestart");
			extensionOnRestart();
			break;
		case RESUMED:
			Log.i(TAG, "onActivityStateChanged OnResume");
			extensionOnResume();
			break;
		case PAUSED:
			Log.i(TAG, "onActivityStateChanged OnPause");
			extensionOnPause();
			break;

		case STOPPED:
			Log.i(TAG, "onActivityStateChanged OnStop");
			extensionOnStop();
			break;
		case DESTROYED:
			Log.i(TAG, "onActivityStateChanged OnDestroy");
			extensionOnDestroy();
			break;
		default:
			break;
		}
	}

	@Override
	public abstract Map<String, FREFunction> getFunctions();

	public abstract void extensionActivityResult(int requestCode,
			int resultCode, Intent intent);

	public abstract void extensionOnStart();

	public abstract void extensionOnRestart();

	public abstract void extensionOnResume();

	public abstract void extensionOnPause();

	public abstract void extensionOnStop();

	public abstract void extensionOnDestroy();

}
