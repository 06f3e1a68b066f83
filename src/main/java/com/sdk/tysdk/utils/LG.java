/*
 * Passes debug messages on to Android's Log.d under the caller's tag.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

public final class LG {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}
