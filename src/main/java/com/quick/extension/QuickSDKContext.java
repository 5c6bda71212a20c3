/*
 * Shared context that the AIR native extension gives to the runtime. Its lifecycle hooks are
 * empty, and activity results are only logged. getFunctions exposes one function under the name
 * "ANEUtils", bound to the QuickSDKFunction singleton.
 */
package com.quick.extension;

import android.content.Intent;
import android.util.Log;

import com.adobe.air.BaseContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时由平台创建
 */
public class QuickSDKContext extends BaseContext {

	private static final String TAG = "QuickSDKContext";
	// 单例模式  
	public static QuickSDKContext getInstance() {
        return QuickSDKContextHolder.instance;  
    }  
  
    private static class QuickSDKContextHolder {  
        /**
         * Built when the holder class is first initialized, that is, on the first getInstance
         * call, so only one instance exists.
         */
        private final static QuickSDKContext instance = new QuickSDKContext();  
    }  
	
	public void extensionOnStart() {
	}

	public void extensionOnStop() {
	}

	public void extensionOnResume() {
	}

	public void extensionOnPause() {
	}

	public void extensionOnDestroy() {
	}

	public void extensionActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult call, requestCode:" + requestCode + " ,resultCode:" + resultCode);
		// ActLifeCycle already hands every activity result to the SDK, so it is not forwarded here.
	}

	public void extensionOnRestart() {
	}

	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// The AIR side calls this function by the key "ANEUtils", so renaming the key breaks those
		// calls.
		functionMap.put("ANEUtils", QuickSDKFunction.getInstance());
		return functionMap;
	}
}
