/*
 * Entry point the AIR runtime calls to get a context; every contextType receives the same
 * QuickSDKContext singleton.
 */
package com.quick.extension;

import android.util.Log;

import com.adobe.air.BaseExtension;
import com.adobe.fre.FREContext;

/**
 * 由平台创建，引用类QuickSDKContext
 */
public class QuickSDKExtension extends BaseExtension{

	private static final String TAG = "QuickSDKExtension";
	
	@Override
	public FREContext createContext(String contextType) {
		Log.i(TAG, "Enter createContext ...");
		return QuickSDKContext.getInstance();
	}
}
