/*
 * Launches the real splash activity under Robolectric, then the main activity from the intent the
 * splash started. It then compares the dashboard's RAM text with figures computed from the host's
 * /proc/meminfo. MemAvailable goes into the shadow ActivityManager, and the host root disk's sizes
 * go to ShadowStatFs for the data directory. The expected strings come from MemoryUtil.formatSize.
 * The test needs a Linux host whose /proc/meminfo lists MemTotal and MemAvailable.
 */
package com.nandanappvilla.ramcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.ND_activities.ND_splashActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.DashboardFragment;
import unnamed.MemoryUtil;

/**
 * The app's start, as the README runs it: the launcher on a device given this machine's available
 * memory and disk sizes, then what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Matches the line beginning with the field name and a colon, and takes its second
     * whitespace-separated token, in kB, times 1024. For example, "MemTotal:  16384 kB" gives
     * 16777216. It throws when the field is missing.
     */
    private static long meminfoBytes(String field) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith(field + ":")) {
                return Long.parseLong(line.split("\\s+")[1]) * 1024L;
            }
        }
        throw new IllegalStateException(field + " not in /proc/meminfo");
    }

    @Test
    public void launcherOpensDashboardWithThisMachinesRam() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Only availMem is set; totalMem stays 0, so the expected total further down is read from
        // /proc/meminfo, not from this object.
        memoryInfo.availMem = meminfoBytes("MemAvailable");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        File disk = new File("/");
        // registerStats takes block counts (total, free, available), each the host byte size
        // divided by BLOCK_SIZE with the remainder dropped.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));

        // setup() drives create through resume; the splash calls finish() in onCreate, so
        // isFinishing is already true.
        ND_splashActivtiy splash = Robolectric.buildActivity(ND_splashActivtiy.class).setup().get();
        assertTrue(splash.isFinishing());
        assertNotNull(ND_splashActivtiy.facebookInterstitial);
        assertNotNull(ND_splashActivtiy.googleInterstitial);
        // Takes the intent the splash started, which then launches the main activity as the
        // platform would.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ND_mainActivity.class.getName(), next.getComponent().getClassName());

        ND_mainActivity main = Robolectric.buildActivity(ND_mainActivity.class, next).setup().get();
        // Runs tasks posted during setup, such as the committed fragment transaction, before the
        // dashboard's views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragmentloader) instanceof DashboardFragment);
        TextView used = main.findViewById(R.id.dashboard1);
        TextView total = main.findViewById(R.id.dashboard2);
        System.out.println("Dashboard RAM (used/total): " + used.getText() + total.getText());
        long totalRam = meminfoBytes("MemTotal");
        // Used RAM is MemTotal minus MemAvailable with a trailing slash, and the total sits in its
        // own view. For example, 16 GiB total and 4 GiB available give "12.00 GB/" and "16.00 GB".
        assertEquals(MemoryUtil.formatSize(totalRam - memoryInfo.availMem, 0) + "/", used.getText().toString());
        assertEquals(MemoryUtil.formatSize(totalRam, 0), total.getText().toString());
    }
}
