/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service that no registry serves):
 * a game role as reported to the channel.
 */
package com.quicksdk.entity;

public class GameRoleInfo {

    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameBalance;
    private String vipLevel;
    private String gameRolePower;
    private String gameUserLevel;
    private String partyName;
    private String roleCreateTime;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getServerID() {
        return serverID;
    }

    @Override
    public String toString() {
        return "GameRoleInfo{roleID=" + gameRoleID + ", roleName=" + gameRoleName + ", level=" + gameUserLevel
                + ", serverID=" + serverID + ", serverName=" + serverName + ", balance=" + gameBalance
                + ", vipLevel=" + vipLevel + ", power=" + gameRolePower + ", party=" + partyName
                + ", createTime=" + roleCreateTime + "}";
    }
}
