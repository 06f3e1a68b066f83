/*
 * Runs the plug-in end to end as a host would, printing every result that reaches the host's
 * listener. startGame builds a Robolectric Activity, registers it as the package's launcher and
 * hands it with the listener to BzSDK. play then drives TianyuSDK through init, login, a role
 * report, a payment and exit. It then asks for storage and configures through SdkInfoUtil.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.SdkInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: it does the host SDK's and a game's part, and prints what the plug-in sends.
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/** The host's part: the game's Activity, registered as the package's launcher, handed to the host SDK. */
	static Activity startGame(BzSDK.Listener listener) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registering this component for MAIN and LAUNCHER lets lookups of the package's launch
		// Activity find it; TianyuSDKTest expects relaunches to target this component.
		ComponentName launcher = activity.getComponentName();
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		// BzSDK gets the Activity and listener here, before any TianyuSDK call, in the same order
		// TianyuSDKTest.setUp uses.
		BzSDK.getInstance().init(activity, listener);
		return activity;
	}

	@Test
	public void play() {
		Activity activity = startGame(new BzSDK.Listener() {
			@Override
			public void onResult(int code, String msg) {
				System.out.println("result " + code + ": " + msg);
			}

			@Override
			public void onLoginResult(String result) {
				System.out.println("login result: " + result);
			}
		});

		TianyuSDK sdk = TianyuSDK.getInstance();
		sdk.initSDK(activity, new SDKParams());
		sdk.login();

		UserExtraData data = new UserExtraData();
		// Type 3 maps to JOIN_SERVER, as the mapping test in TianyuSDKTest shows.
		data.setDataType(3);
		data.setRoleID("1001");
		data.setRoleName("Hero");
		data.setServerID(7);
		data.setServerName("Server 7");
		sdk.submitGameData(data);

		PayParams pay = new PayParams();
		// The id has 25 characters, as the order TianyuSDKTest accepts does; that test refuses a
		// 21-character id.
		pay.setOrderID("ORDER-2026121200000000001");
		pay.setRoleId("1001");
		pay.setRoleName("Hero");
		// The price reaches the channel order as its amount unchanged, 600 in TianyuSDKTest.
		pay.setPrice(600);
		pay.setProductName("60 gems");
		sdk.pay(pay);
		sdk.exit();

		TYAppService.appid = "10086";
		TYAppService.clientId = "game-client";
		TYAppService.clientKey = "game-key";
		// Storage is not granted yet, so this only asks for the permissions; the direct
		// configAndSavaeData call after the grant fills version and the agent id.
		SdkInfoUtil.requestPermissions_configAndSavaeData(activity, 1);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SdkInfoUtil.configAndSavaeData(activity);
		System.out.println("agent id: \"" + TYAppService.agentid + "\", version: " + TYAppService.version);
	}
}
