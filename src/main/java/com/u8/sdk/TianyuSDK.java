/*
 * Adapts a host SDK (BzSDK) to a channel SDK (TYRSDK) through one lazily created TianyuSDK
 * instance. initSDK stores the Activity, registers an adapter that passes host lifecycle events to
 * TYRSDK, and moves state from StateIniting to StateInited. login calls TYRSDK's own init on the
 * main thread the first time and starts the actual login only after its init callback reports code
 * 1. A login callback with code 2 sets StateLogined, which pay requires. Logout and account
 * switching restart the app process instead of logging in again.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;

public class TianyuSDK {
	/**
	 * Set only by initSDK(Activity, SDKParams); every TYRSDK call and restart uses it, so it stays
	 * null if only the no-argument initSDK has run.
	 */
	private Activity context;
	/**
	 * login and isLogined compare ordinals, so the enum constants must keep their declared order.
	 */
	private SDKState state = SDKState.StateDefault;
	private static TianyuSDK instance;
	/**
	 * Becomes true only in onInitChange with code 1; after that login skips TYRInit.
	 */
	private boolean isInit = false;
	
	enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	};
	
	public static TianyuSDK getInstance() {
		if (instance == null) {
			instance = new TianyuSDK();
		}
		return instance;
	}

	private TianyuSDK() {

	}
	
	public void initSDK(Activity activity,SDKParams params){
		this.context = activity;
		parseSDKParams(params);
		
		initSDK();
	}
	
	
	public void initSDK(){
		state = SDKState.StateIniting;

		// These three lifecycle calls are made once, directly, before the adapter below is
		// registered; later events reach TYRSDK only through that adapter.
		TYRSDK.getInstance().onCreate(context);
		TYRSDK.getInstance().onRestart(context);
		TYRSDK.getInstance().onStop(context);
		// Most overrides call TYRSDK before super; onCreate calls super first.
		BzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onBackPressed() {
				super.onBackPressed();
			}

			@Override
			public void onCreate() {
				super.onCreate();
				TYRSDK.getInstance().onCreate(TianyuSDK.this.context);
			}

			@Override
			public void onResume() {
				TYRSDK.getInstance().onResume(TianyuSDK.this.context);
				super.onResume();
			}

			@Override
			public void onPause() {
				TYRSDK.getInstance().onPause(TianyuSDK.this.context);
				super.onPause();
			}

			@Override
			public void onStop() {
				TYRSDK.getInstance().onStop(TianyuSDK.this.context);
				super.onStop();
			}

			@Override
			public void onStart() {
				TYRSDK.getInstance().onStart(TianyuSDK.this.context);
				super.onStart();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, TianyuSDK.this.context);
				super.onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				TYRSDK.getInstance().onNewIntent(newIntent, TianyuSDK.this.context);
				super.onNewIntent(newIntent);
			}

			@Override
			public void onDestroy() {
				TYRSDK.getInstance().onDestroy(TianyuSDK.this.context);
				super.onDestroy();
			}

			@Override
			public void onRestart() {
				TYRSDK.getInstance().onRestart(TianyuSDK.this.context);
				super.onRestart();
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				TYRSDK.getInstance().onConfigurationChanged(newConfig, TianyuSDK.this.context);
				super.onConfigurationChanged(newConfig);
			}

			// Has no @Override and does not call super; it only passes the result on to TYRSDK.
			public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
				TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults,TianyuSDK.this.context);
			}
		});
		
		// Code 1 is reported to the host synchronously, before TYRSDK's own init, which starts
		// later in login.
		BzSDK.getInstance().onResult(1,"初始化成功");
		
		state = SDKState.StateInited;
	}

	public static void restartApp(Context context) {
		PackageManager packageManager = context.getPackageManager();
		if (packageManager == null) {
			return;
		}
		// If the package has no launch intent, nothing happens and the process keeps running.
		Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// 这里的FLAG_ACTIVITY_CLEAR_TOP标志位的设置能保证在当前的activity之上的所有activity出栈
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			// The relaunch intent has already gone to the system, so killing this process leaves
			// the launcher activity to start in a fresh one.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	private void parseSDKParams(SDKParams params){
		
	}
	
	public void login(){
		// Both StateDefault and StateIniting fall below StateInited, so either one re-runs
		// initialization before login.
		if (state.ordinal()<SDKState.StateInited.ordinal()) {
			initSDK();
		}
		
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())){
			// Code 0 tells the host the network is unavailable; login stops here.
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}

		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Once onInitChange has set isInit, later calls open the SDK login again.
				if (!isInit)
				{
					TYRSDK.getInstance().TYRInit(context, new TYRSDKListener() {
						@Override
						public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
							// Switching accounts is handled by restarting the app, not by a new
							// login.
							BzSDK.getInstance().runOnMainThread(new Runnable() {
								@Override
								public void run() {
									restartApp(TianyuSDK.this.context);
								}
							});
						}

						@Override
						public void onPayResult(int state, TYRPayBean tyrPayBean) {
							// Only channel states 5, 6 and 7 are mapped to host codes 11, 33 and
							// 34; any other state, success included, sends nothing to the host
							// here.
							switch (state) {
								case 5:
									BzSDK.getInstance().onResult(11, "支付失败");
									break;
								case 6:
									BzSDK.getInstance().onResult(33, "支付取消");
									break;
								case 7:
									BzSDK.getInstance().onResult(34, "未知错误");
									break;
							}
						}

						@Override
						public void onLogout() {
							BzSDK.getInstance().runOnMainThread(new Runnable() {
								@Override
								public void run() {
									restartApp(TianyuSDK.this.context);
								}
							});
						}

						@Override
						public void onLoginChange(int loginState, TYRLoginBean tyrLoginBean) {
							// Code 3 is reported as host failure code 5 and code 2 as success;
							// other codes are ignored.
							switch (loginState)
							{
								case 3:
									BzSDK.getInstance().onResult(5, "login failed.resultCode:" + loginState);
									break;
								case 2:
									// Set before the result is sent, so pay() already accepts
									// calls made from the host's login handler.
									state = SDKState.StateLogined;
									String user_id =  tyrLoginBean.getsID();
									String user_token = tyrLoginBean.getToken();
									String rawJson = tyrLoginBean.getRawJson();

									// If a put fails, the trace is printed and the JSON built so
									// far is still delivered.
									JSONObject jsonobj = new JSONObject();
									try {
										jsonobj.put("user_id", user_id);
										jsonobj.put("user_token", user_token);
										jsonobj.put("rawJson", rawJson);
									} catch (Exception e) {
										e.printStackTrace();
									}
									BzSDK.getInstance().onLoginResult(jsonobj.toString());
									break;
							}
						}

						@Override
						public void onInitChange(int initState, String msg) {
							switch (initState) {

							/*
							 * 初始化SDK成功,用户可以调用登录方法,弹出登录界面
							 */
								case 1:
									// The first SDK login is started only from this callback, so
									// code 1 must arrive for it to begin.
									isInit = true;
									TYRSDK.getInstance().login();
									break;
							}
						}
					});
				}
				else
				{
					// Taken on every login after init has reported code 1.
					TYRSDK.getInstance().login();
				}
			}
		});

	}
	
	public void switchLogin() {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Like logout, this restarts the process and does not talk to the channel SDK.
				restartApp(context);
			}
		});
	}
	
	public void logout(){
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				restartApp(context);
			}
		});
	}
	
	public void showUserCenter(){
		
	}

	public void exit() {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The channel SDK decides which exit path runs: onChannelExcit ends the process
				// with System.exit(0), while onGameExcit shows TYRSDK's common exit dialog.
				TYRSDK.getInstance().onKeyDown(context, new ITYRBackCallBack() {
					@Override
					public void onChannelExcit() {
						System.exit(0);
					}
					@Override
					public void onGameExcit() {
						TYRSDK.CommonExitDialog(TianyuSDK.this.context);
					}
				});
			}
		});

	}
	
	public void submitGameData(final UserExtraData data) {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
					// An empty role name is sent as "1"; concatenation with "" turns the numeric
					// fields into strings.
					if (TextUtils.isEmpty(data.getRoleName())){
						tyrUploadInfo.setRolename("1");
					}else{
						tyrUploadInfo.setRolename(data.getRoleName());
					}
					tyrUploadInfo.setRoleid(data.getRoleID() + "");
					tyrUploadInfo.setRolelevel(data.getRoleLevel() + "");
					tyrUploadInfo.setZoneid(data.getServerID() + "");
					tyrUploadInfo.setZonename(data.getServerName());
					tyrUploadInfo.setBalance(data.getMoneyNum() + "");
					tyrUploadInfo.setVip("0");
					tyrUploadInfo.setPartyname("无帮派");
					tyrUploadInfo.setAttach("无");
					// Data types 2 to 5 map to create role, join server, upgrade and exit; any
					// other value, for example 1, is sent as OTHER.
					if (data.getDataType() == 2) {
						tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
					} else if (data.getDataType() == 3) {
						tyrUploadInfo.setType(UserUploadType.JOIN_SERVER);
					} else if (data.getDataType() == 4) {
						tyrUploadInfo.setType(UserUploadType.UPGRADE);
					} else if (data.getDataType() == 5) {
						tyrUploadInfo.setType(UserUploadType.EXIT);
					} else {
						tyrUploadInfo.setType(UserUploadType.OTHER);
					}
					TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
				} catch (Exception e) {
				}
			}
		});
	}

	public void pay(final PayParams data) {
		// The checks run in order: logged in (host code 2), network (code 0), then order id.
		if(!isLogined()){
			BzSDK.getInstance().onResult(2, "The sdk is not logined.");
			return;
		}
		
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())){
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		

		// An order id shorter than 23 characters is refused; for example, 22 characters shows the
		// toast, 23 passes. No result code is sent to the host in this case.
		if("".equals(data.getOrderID()) || data.getOrderID().length()<23) {
			BzSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "订单号异常,请稍候重试", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}

		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Role info is reported with type OTHER and balance "0" immediately before the
					// payment request.
					TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
					tyrUploadInfo.setRoleid(data.getRoleId());
					if (TextUtils.isEmpty(data.getRoleName())){
						tyrUploadInfo.setRolename("1");
					}else{
						tyrUploadInfo.setRolename(data.getRoleName());
					}
					tyrUploadInfo.setRolelevel(data.getRoleLevel() + "");
					tyrUploadInfo.setZoneid(data.getServerId() + "");
					tyrUploadInfo.setZonename(data.getServerName() + "");
					tyrUploadInfo.setBalance("0");
					tyrUploadInfo.setVip(data.getVip());
					tyrUploadInfo.setPartyname("无帮派");
					tyrUploadInfo.setAttach("无");
					tyrUploadInfo.setType(UserUploadType.OTHER);
					TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
					TYRPayGameParams tyrPayParams = new TYRPayGameParams();
					tyrPayParams.setRoleid(data.getRoleId() + "");
					tyrPayParams.setCporder_sn(data.getOrderID());
					tyrPayParams.setAmount(data.getPrice());
					tyrPayParams.setProduct_name(data.getProductName() + "");
					tyrPayParams.setBuyNum(data.getBuyNum() + "");
					tyrPayParams.setCoinNum(data.getCoinNum() + "");
					tyrPayParams.setProduct_id(data.getProductId() + "");
					tyrPayParams.setProduct_des(data.getProductDesc() + "");
					tyrPayParams.setRoleLevel(data.getRoleLevel() + "");
					// Unlike the upload above, the role name is used as given, so a null name
					// becomes the string "null".
					tyrPayParams.setRolename(data.getRoleName() + "");
					tyrPayParams.setServerId(data.getServerId() + "");
					tyrPayParams.setServerName(data.getServerName() + "");
					tyrPayParams.setVip(data.getVip());
					// The payment outcome comes back through onPayResult in the listener
					// registered during login.
					TYRSDK.getInstance().pay(tyrPayParams);
				} catch (Exception e) {
				}
			}
		});
	}
	
	public boolean isLogined(){
		// True only in StateLogined, the last constant, which is set only by login callback code
		// 2.
		return state.ordinal()>=SDKState.StateLogined.ordinal();
	}
	
	
	
}
