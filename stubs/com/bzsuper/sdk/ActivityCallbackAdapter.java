/* Stand-in for the host SDK's lifecycle callback: a plug-in overrides the events it needs. */
package com.bzsuper.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public class ActivityCallbackAdapter {
	public void onBackPressed() {}
	public void onCreate() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onStart() {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onNewIntent(Intent newIntent) {}
	public void onDestroy() {}
	public void onRestart() {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
