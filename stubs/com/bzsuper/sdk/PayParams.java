/* Stand-in for the host SDK's payment order, filled by the game. */
package com.bzsuper.sdk;

public class PayParams {
	private String orderID, roleId, roleName, roleLevel, serverName, vip, productName, productId, productDesc;
	private int serverId, price, buyNum, coinNum;

	public String getOrderID() { return orderID; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public int getServerId() { return serverId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public String getVip() { return vip; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductId() { return productId; }
	public String getProductDesc() { return productDesc; }
	public int getBuyNum() { return buyNum; }
	public int getCoinNum() { return coinNum; }
}
