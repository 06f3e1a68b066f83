/* Stand-in for the channel SDK's payment answer; TianyuSDK reads nothing from it. */
package com.tygrm.sdk.bean;

public class TYRPayBean {
}
