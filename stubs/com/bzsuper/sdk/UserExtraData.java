/* Stand-in for the host SDK's role report, filled by the game. */
package com.bzsuper.sdk;

public class UserExtraData {
	private int dataType, serverID, moneyNum;
	private String roleID, roleName, roleLevel, serverName;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public int getMoneyNum() { return moneyNum; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
}
