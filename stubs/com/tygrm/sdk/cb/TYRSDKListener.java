/* Stand-in for the channel SDK's event listener. */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
	void onInitChange(int state, String msg);

	void onLoginChange(int state, TYRLoginBean loginBean);

	void onSwitchAccount(TYRLoginBean loginBean);

	void onLogout();

	void onPayResult(int state, TYRPayBean payBean);
}
