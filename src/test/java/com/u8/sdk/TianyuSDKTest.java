/*
 * Tests TianyuSDK under Robolectric against a TYRSDK that records what it receives. Each test
 * resets both the plug-in and the channel singletons, starts the game through
 * ExampleGame.startGame and runs initSDK. The checks then look at what reaches the channel
 * (lifecycle calls, contexts, role reports, payments) and what comes back to the host. Host
 * results are collected as "code msg" strings and login results as raw JSON.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Process;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TianyuSDKTest {
	/**
	 * After setUp the first entry is the init report, so later results start at index 1.
	 */
	private final List<String> results = new ArrayList<>();
	private final List<String> logins = new ArrayList<>();
	private Activity activity;
	private TianyuSDK sdk;
	private TYRSDK channel;

	@Before
	public void setUp() throws Exception {
		// instance is a private static field in TianyuSDK; setting it to null makes getInstance
		// build a new plug-in for each test.
		Field instance = TianyuSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// reset replaces the channel instance, so it must run before channel is read and before
		// initSDK registers its listener.
		TYRSDK.reset();
		channel = TYRSDK.getInstance();
		activity = ExampleGame.startGame(new BzSDK.Listener() {
			@Override
			public void onResult(int code, String msg) {
				results.add(code + " " + msg);
			}

			@Override
			public void onLoginResult(String result) {
				logins.add(result);
			}
		});
		sdk = TianyuSDK.getInstance();
		sdk.initSDK(activity, new SDKParams());
	}

	private void networkOff() {
		// A null active network makes SDKTools.isNetworkAvailable return false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void initForwardsLifecycleAndReportsSuccess() {
		// initSDK on its own makes onCreate, onRestart and onStop reach the channel, in this
		// order, each with the game's Activity.
		assertEquals(Arrays.asList("onCreate", "onRestart", "onStop"), channel.calls);
		assertEquals(Collections.singleton(activity), new HashSet<>(channel.contexts));
		assertEquals(Collections.singletonList("1 初始化成功"), results);
	}

	@Test
	public void lifecycleEventsReachChannelSdk() {
		// Drops the calls made during init, so that only the events forwarded below are compared.
		channel.calls.clear();
		ActivityCallbackAdapter callback = BzSDK.getInstance().getActivityCallback();
		// onBackPressed is missing from the expected list; every other event reaches the channel
		// once, in call order.
		callback.onBackPressed();
		callback.onCreate();
		callback.onStart();
		callback.onResume();
		callback.onPause();
		callback.onStop();
		callback.onRestart();
		callback.onActivityResult(1, Activity.RESULT_OK, new Intent());
		callback.onNewIntent(new Intent());
		callback.onConfigurationChanged(new Configuration());
		callback.onRequestPermissionsResult(1, new String[0], new int[0]);
		callback.onDestroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onActivityResult",
				"onNewIntent", "onConfigurationChanged", "onRequestPermissionsResult", "onDestroy"), channel.calls);
		assertEquals(Collections.singleton(activity), new HashSet<>(channel.contexts));
	}

	@Test
	public void loginSendsAccount() throws Exception {
		sdk.login();
		assertEquals(1, logins.size());
		JSONObject login = new JSONObject(logins.get(0));
		assertEquals("standin-10001", login.getString("user_id"));
		// rawJson is nested as a string and is parsed again; its token must equal user_token.
		JSONObject raw = new JSONObject(login.getString("rawJson"));
		assertEquals(login.getString("user_token"), raw.getString("token"));
		assertTrue(sdk.isLogined());
	}

	@Test
	public void loginFailureRetryAndNoNetwork() {
		// State 3 makes the channel report a failure with no account, which the host receives as
		// code 5.
		channel.setLoginState(3);
		sdk.login();
		assertEquals("5 login failed.resultCode:3", results.get(1));
		assertFalse(sdk.isLogined());
		// State 2 is the success state, which carries an account.
		channel.setLoginState(2);
		sdk.login();
		assertTrue(sdk.isLogined());

		// With no network, login stops before the channel: the host gets code 0, and logins still
		// holds only the retry's result.
		networkOff();
		sdk.login();
		assertEquals("0 The network now is unavailable", results.get(2));
		assertEquals(1, logins.size());
	}

	@Test
	public void switchAndLogoutRelaunchTheApp() {
		sdk.login();
		// All four paths must restart the launcher Activity with CLEAR_TOP and kill the current
		// process: the plug-in's switchLogin and logout, and the channel's switch-account and
		// logout events.
		List<Runnable> relaunches = Arrays.asList(sdk::switchLogin, sdk::logout, channel::fireSwitchAccount, channel::fireLogout);
		for (Runnable relaunch : relaunches) {
			// Clears the record of killed processes so that each path is checked on its own.
			ShadowProcess.clearKilledProcesses();
			relaunch.run();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(activity.getComponentName(), intent.getComponent());
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void exitShowsCommonExitDialog() {
		// After exit, the latest alert dialog must be showing.
		sdk.exit();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void submitGameDataReportsRoleWithMappedType() {
		UserExtraData data = new UserExtraData();
		data.setRoleID("1001");
		data.setRoleName("Hero");
		data.setServerID(7);
		data.setServerName("Server 7");
		data.setMoneyNum(500);
		// One data object is reused, so only dataType changes; types 1 to 6 map to OTHER,
		// CREATE_ROLE, JOIN_SERVER, UPGRADE, EXIT and OTHER.
		for (int type = 1; type <= 6; type++) {
			data.setDataType(type);
			sdk.submitGameData(data);
		}
		// With an empty role name the seventh report carries the name 1, and it maps to OTHER
		// because type 6 is still set.
		data.setRoleName("");
		sdk.submitGameData(data);

		List<UserUploadType> types = new ArrayList<>();
		for (TYRUploadInfo info : channel.roleReports) {
			types.add(info.getType());
		}
		assertEquals(Arrays.asList(UserUploadType.OTHER, UserUploadType.CREATE_ROLE, UserUploadType.JOIN_SERVER,
				UserUploadType.UPGRADE, UserUploadType.EXIT, UserUploadType.OTHER, UserUploadType.OTHER), types);
		TYRUploadInfo first = channel.roleReports.get(0);
		assertEquals("1001", first.getRoleid());
		assertEquals("Hero", first.getRolename());
		// Server id 7 and money 500 reach the channel as the strings 7 and 500.
		assertEquals("7", first.getZoneid());
		assertEquals("Server 7", first.getZonename());
		assertEquals("500", first.getBalance());
		assertEquals("1", channel.roleReports.get(6).getRolename());
	}

	/**
	 * Every order has the same fields except its id, whose length decides whether the order is
	 * accepted.
	 */
	private PayParams order(String orderId) {
		PayParams params = new PayParams();
		params.setOrderID(orderId);
		params.setRoleId("1001");
		params.setRoleName("Hero");
		params.setServerId(7);
		params.setPrice(600);
		return params;
	}

	@Test
	public void payIsRefusedBeforeLoginWithoutNetworkAndForShortOrders() {
		// Before login the order is refused with code 2, even though the id is long enough.
		sdk.pay(order("ORDER-0000000000000000001"));
		assertEquals("2 The sdk is not logined.", results.get(1));

		sdk.login();
		// A 21-character id is refused with a toast only, so results gains no entry here.
		sdk.pay(order("ORDER-000000000000001"));
		assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());

		networkOff();
		sdk.pay(order("ORDER-0000000000000000001"));
		assertEquals("0 The network now is unavailable", results.get(2));
		// None of the three refusals reaches the channel: there is no role report and no payment.
		assertTrue(channel.payments.isEmpty());
		assertTrue(channel.roleReports.isEmpty());
	}

	@Test
	public void payReportsRoleThenPaysAndMapsPayStates() {
		sdk.login();
		sdk.pay(order("ORDER-0000000000000000001"));
		// Paying first sends a role report of type OTHER with balance 0.
		TYRUploadInfo report = channel.roleReports.get(0);
		assertEquals(UserUploadType.OTHER, report.getType());
		assertEquals("0", report.getBalance());
		TYRPayGameParams payment = channel.payments.get(0);
		assertEquals("ORDER-0000000000000000001", payment.getCporder_sn());
		assertEquals(600, payment.getAmount());
		assertEquals("Hero", payment.getRolename());
		// Server id 7 arrives as the string 7; the order id and the price 600 arrive unchanged.
		assertEquals("7", payment.getServerId());

		// Pay states 6, 7 and 1 reach the host as 11, 33 and 34; the first payment's default state
		// 5 adds no result.
		for (int state : new int[] {6, 7, 1}) {
			channel.setPayState(state);
			sdk.pay(order("ORDER-0000000000000000001"));
		}
		assertEquals(Arrays.asList("1 初始化成功", "11 支付失败", "33 支付取消", "34 未知错误"), results);
	}
}
