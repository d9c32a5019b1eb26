/*
 * Unit checks with literal expected strings for the two size formatters and the memory-stats
 * cutoff. MemoryUtil.formatSize steps by 1024 and takes an int argument. StorageUtils.formatSize
 * takes a flag: true gives 1000-based units written "kB", and false gives 1024-based units written
 * "MiB".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The formatting and memory rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void memoryFormatSizeUsesBinaryUnitsWithTwoDecimalGigabytes() {
        assertEquals("1023 B", MemoryUtil.formatSize(1023, 0));
        assertEquals("1 KB", MemoryUtil.formatSize(1024, 0));
        // 1536 bytes is 1.5 KB and shows as "2 KB", so with 0 the KB figure has no decimals and
        // 1.5 rounds up.
        assertEquals("2 KB", MemoryUtil.formatSize(1536, 0));
        assertEquals("1.0 MB", MemoryUtil.formatSize(1048576, 1));
        // 1610612736 bytes is 1.5 GiB. GB values get two decimals even with 0 as the argument,
        // while MB with 1 got one.
        assertEquals("1.50 GB", MemoryUtil.formatSize(1610612736L, 0));
    }

    @Test
    public void storageFormatSizeSwitchesUnitAtItsBase() {
        assertEquals("999 B", StorageUtils.formatSize(999, true));
        assertEquals("1.0 kB", StorageUtils.formatSize(1000, true));
        assertEquals("1.5 MB", StorageUtils.formatSize(1500000, true));
        assertEquals("1023 B", StorageUtils.formatSize(1023, false));
        assertEquals("1.0 MiB", StorageUtils.formatSize(1048576, false));
        // Negative sizes are not rejected; they stay in bytes with their sign.
        assertEquals("-5 B", StorageUtils.formatSize(-5, true));
    }

    @Test
    public void memoryStatsStayEmptyWhenAvailableIsUnderOnePercent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Total/200 is 0.5 percent, below the one percent under which getMemoryStats gives three
        // empty strings. With 8 GiB total that is about 41 MiB available.
        memoryInfo.availMem = MemoryUtil.getTotalRam() / 200;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        MemoryStats stats = CleanerHelper.getMemoryStats(activity);
        assertEquals("", stats.getTotal());
        assertEquals("", stats.getUsed());
        assertEquals("", stats.getFree());
    }
}
