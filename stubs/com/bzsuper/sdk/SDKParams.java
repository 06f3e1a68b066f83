/* Stand-in for the host SDK's plug-in parameters; TianyuSDK reads none of them. */
package com.bzsuper.sdk;

public class SDKParams {
}
