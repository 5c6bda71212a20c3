/*
 * Subclass of QuickSdkApplication whose onCreate only calls the parent's onCreate.
 */
package com.quick.extension;

import com.quicksdk.QuickSdkApplication;

public class GameApp extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
