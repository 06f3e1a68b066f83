/*
 * Stand-in for the channel SDK, a sign-in and billing service: it records each call, signs a
 * stand-in account in, and answers each payment unpaid unless a test's own call sets another state.
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TYRSDK {
	private static TYRSDK instance = new TYRSDK();
	public final List<String> calls = new ArrayList<>();
	public final List<Context> contexts = new ArrayList<>();
	public final List<TYRUploadInfo> roleReports = new ArrayList<>();
	public final List<TYRPayGameParams> payments = new ArrayList<>();
	private TYRSDKListener listener;
	private TYRLoginBean account;
	private int loginState = 2;
	private int payState = 5;

	public static TYRSDK getInstance() {
		return instance;
	}

	/** Starts a test with a fresh channel SDK. */
	public static void reset() {
		instance = new TYRSDK();
	}

	private void record(String call, Context context) {
		calls.add(call);
		contexts.add(context);
	}

	public void onCreate(Context context) { record("onCreate", context); }
	public void onRestart(Context context) { record("onRestart", context); }
	public void onStart(Context context) { record("onStart", context); }
	public void onResume(Context context) { record("onResume", context); }
	public void onPause(Context context) { record("onPause", context); }
	public void onStop(Context context) { record("onStop", context); }
	public void onDestroy(Context context) { record("onDestroy", context); }
	public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) { record("onActivityResult", context); }
	public void onNewIntent(Intent intent, Context context) { record("onNewIntent", context); }
	public void onConfigurationChanged(Configuration newConfig, Context context) { record("onConfigurationChanged", context); }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) { record("onRequestPermissionsResult", context); }

	public void TYRInit(Context context, TYRSDKListener listener) {
		this.listener = listener;
		listener.onInitChange(1, "init success");
	}

	public void login() {
		if (loginState != 2) {
			listener.onLoginChange(loginState, null);
			return;
		}
		String id = "standin-10001";
		String token = UUID.randomUUID().toString();
		account = new TYRLoginBean(id, token, "{\"sid\":\"" + id + "\",\"token\":\"" + token + "\"}");
		listener.onLoginChange(2, account);
	}

	public void reportedRoleInfo(TYRUploadInfo info) {
		roleReports.add(info);
	}

	public void pay(TYRPayGameParams params) {
		payments.add(params);
		listener.onPayResult(payState, new TYRPayBean());
	}

	/** The stand-in has no exit screen of the channel's, so the game's own exit is asked for. */
	public void onKeyDown(Context context, ITYRBackCallBack callBack) {
		callBack.onGameExcit();
	}

	public static void CommonExitDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", (dialog, which) -> ((Activity) context).finish())
				.setNegativeButton("取消", null)
				.show();
	}

	/** A test's own call: the state that the next login answers with. */
	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}

	/** A test's own call: the state that the next payment answers with. */
	public void setPayState(int payState) {
		this.payState = payState;
	}

	/** Sends the switch-account event that the channel's own UI sends. */
	public void fireSwitchAccount() {
		listener.onSwitchAccount(account);
	}

	/** Sends the logout event that the channel's own UI sends. */
	public void fireLogout() {
		listener.onLogout();
	}
}
