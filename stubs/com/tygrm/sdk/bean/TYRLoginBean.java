/* Stand-in for the channel SDK's signed-in account. */
package com.tygrm.sdk.bean;

public class TYRLoginBean {
	private final String sID, token, rawJson;

	public TYRLoginBean(String sID, String token, String rawJson) {
		this.sID = sID;
		this.token = token;
		this.rawJson = rawJson;
	}

	public String getsID() { return sID; }
	public String getToken() { return token; }
	public String getRawJson() { return rawJson; }
}
