/*
 * Tests SdkInfoUtil under Robolectric against a real Activity, reading results back from the
 * ACache files, the agent.sp preferences and the static TYAppService fields. One test checks that
 * configuring happens only when storage is granted, and otherwise permissions are requested.
 * Another checks that appid, clientId and clientKey are cached for 86400 seconds. The rest check
 * how the agent id is chosen from a channel entry in the package file, the value the caller set
 * and the stored one.
 */
package com.sdk.tysdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.tysdk.ui.TYAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SdkInfoUtilTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Activity activity;
    /**
     * The agent.sp preferences, where the agent id and the install code are stored.
     */
    private SharedPreferences agentSp;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agentSp = activity.getSharedPreferences("agent.sp", Context.MODE_PRIVATE);
        // TYAppService fields are static, so each test sets all of them again; otherwise one
        // test's agent id or version would carry into the next.
        TYAppService.appid = "10086";
        TYAppService.clientId = "client";
        TYAppService.clientKey = "key";
        TYAppService.version = "";
        TYAppService.agentid = "";
    }

    /**
     * Reads an ACache file as it is, so timed values keep their prefix, e.g. <millis>-86400 10086.
     */
    private String cached(String key) throws Exception {
        return new String(Files.readAllBytes(new File(activity.getCacheDir(), "ACache/" + key).toPath()));
    }

    @Test
    public void requestConfiguresOnlyWithStorageGranted() {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        SdkInfoUtil.requestPermissions_configAndSavaeData(activity, 42);
        assertEquals("1.0", TYAppService.version);
        // When both permissions are granted it configures directly, and no permission request is
        // made.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        TYAppService.version = "";
        // Denying only write is enough to fail the check: both permissions are then requested with
        // code 42, and version stays empty.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SdkInfoUtil.requestPermissions_configAndSavaeData(activity, 42);
        assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("", TYAppService.version);
    }

    @Test
    public void configCachesSettingsForADay() throws Exception {
        SdkInfoUtil.configAndSavaeData(activity);
        // 86400 seconds is one day, which is the lifetime each setting is cached with.
        assertTrue(cached("appid").matches("\\d+-86400 10086"));
        assertTrue(cached("clientId").matches("\\d+-86400 client"));
        assertTrue(cached("clientKey").matches("\\d+-86400 key"));
        assertEquals("1.0", TYAppService.version);
    }

    @Test
    public void channelInPackageOverridesAgent() throws Exception {
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An empty entry is enough, because only its name is read, and that name carries
            // channel 1001.
            zip.putNextEntry(new ZipEntry("META-INF/gamechannel_1001"));
            zip.closeEntry();
        }
        // Points the app's package file at the temporary zip so that the channel scan reads it.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // An agent id the caller has already set is still replaced by the channel found in the
        // package.
        TYAppService.agentid = "777";
        SdkInfoUtil.configAndSavaeData(activity);
        assertEquals("1001", TYAppService.agentid);
        // Here the id is cached as the bare value, while the id restored from the store further
        // down is cached with the timed prefix.
        assertEquals("1001", cached("agentid"));
        assertEquals("1001", agentSp.getString("agent", ""));
    }

    @Test
    public void setAgentIsStoredWithInstallCodeKept() {
        // The stored installCode 5 must survive the agent update, which rewrites only the agent.
        agentSp.edit().putInt("installCode", 5).putString("agent", "old").commit();
        TYAppService.agentid = "777";
        SdkInfoUtil.configAndSavaeData(activity);
        assertEquals("777", agentSp.getString("agent", ""));
        assertEquals(5, agentSp.getInt("installCode", 0));
    }

    @Test
    public void unsetAgentIsRestoredFromStoreOrKept() throws Exception {
        // With nothing stored under agent, the id default stays as it is.
        TYAppService.agentid = "default";
        SdkInfoUtil.configAndSavaeData(activity);
        assertEquals("default", TYAppService.agentid);

        agentSp.edit().putString("agent", "888").commit();
        // The id 0 is replaced by the stored 888, which is then cached with a one-day lifetime.
        TYAppService.agentid = "0";
        SdkInfoUtil.configAndSavaeData(activity);
        assertEquals("888", TYAppService.agentid);
        assertTrue(cached("agentid").matches("\\d+-86400 888"));
    }
}
