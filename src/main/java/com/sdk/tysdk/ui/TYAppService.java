package com.sdk.tysdk.ui;

/**
 * The SDK's settings, empty until the SDK's caller sets them.
 */
public class TYAppService {

    /**
     * Empty, not null, means unset; these process-wide statics are overwritten in place.
     */
    public static String appid = "";
    public static String clientId = "";
    public static String clientKey = "";
    public static String version = "";
    public static String agentid = "";

}
