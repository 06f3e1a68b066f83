/* Stand-in for the channel SDK's payment order. */
package com.tygrm.sdk.bean;

public class TYRPayGameParams {
	private String roleid, cporder_sn, product_name, buyNum, coinNum, product_id, product_des, roleLevel, rolename, serverId, serverName, vip;
	private int amount;

	public void setRoleid(String roleid) { this.roleid = roleid; }
	public void setCporder_sn(String cporder_sn) { this.cporder_sn = cporder_sn; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setProduct_name(String product_name) { this.product_name = product_name; }
	public void setBuyNum(String buyNum) { this.buyNum = buyNum; }
	public void setCoinNum(String coinNum) { this.coinNum = coinNum; }
	public void setProduct_id(String product_id) { this.product_id = product_id; }
	public void setProduct_des(String product_des) { this.product_des = product_des; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setVip(String vip) { this.vip = vip; }

	public String getCporder_sn() { return cporder_sn; }
	public int getAmount() { return amount; }
	public String getRolename() { return rolename; }
	public String getServerId() { return serverId; }
}
