/*
 * Finds a channel tag written into the installed package file as a zip entry name.
 */
package com.sdk.tysdk.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelUtil {

    private static final String TAG = ChannelUtil.class.getSimpleName();

    /**
     * The channel stamped into the installed package file as an entry named prefix_channel,
     * or "" when there is none.
     */
    public static String getChannel(Context context, String prefix) {
        String start = prefix + "_";
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The whole entry path is compared, so any folder belongs in prefix: prefix
                // META-INF/gamechannel and entry META-INF/gamechannel_1001 give 1001. The first
                // matching entry in zip order wins.
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (IOException e) {
            // An unreadable package file is only logged, and the method returns the empty string
            // below.
            LG.d(TAG, "no package file: " + e.getMessage());
        }
        return "";
    }

}
