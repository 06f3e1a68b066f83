package com.sdk.tysdk.db;

/**
 * An agent id with the install code that it was recorded under.
 */
public class AgentDbBean {

    private String agent;
    private int installCode;

    public String getAgent() {
        return agent;
    }

    /**
     * 0 when no install code was recorded.
     */
    public int getInstallCode() {
        return installCode;
    }

}
