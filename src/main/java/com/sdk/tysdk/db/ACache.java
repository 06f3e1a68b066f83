/*
 * Keeps string values as UTF-8 files in an ACache folder under the app's cache directory, one file
 * per key. get makes the folder and wraps it. The timed put only adds a prefix of the current
 * milliseconds, a dash and the lifetime, then hands the value to the plain put.
 */
package com.sdk.tysdk.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A file cache, one file a key; a value put with a lifetime follows "savedMillis-seconds ".
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        // Opening the stream replaces any earlier file for the key; an IOException is printed and
        // the value is not stored.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value, int saveTime) {
        // With saveTime 86400 and value 10086 the file holds <millis>-86400 10086.
        put(key, System.currentTimeMillis() + "-" + saveTime + " " + value);
    }

}
