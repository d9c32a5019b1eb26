/*
 * Drives ND_mainActivity under Robolectric with fixed device figures. Available RAM is a quarter
 * of MemoryUtil.getTotalRam, and the data directory reports 1000 blocks with 300 free and 250
 * available. The helpers tap a view and then run the main looper so posted fragment transactions
 * finish; screen() reads whatever fragment the container holds. The tests cover tile navigation,
 * recreation, the boost flow with its timed return, storage figures for one or two volumes, and
 * the battery screen fed by ACTION_BATTERY_CHANGED broadcasts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens as ND_mainActivity joins them, driven by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Taken from MemoryUtil rather than from the shadow, whose MemoryInfo here never sets
     * totalMem, so expected strings are computed from it instead of written out.
     */
    private static final long TOTAL_RAM = MemoryUtil.getTotalRam();
    private ND_mainActivity main;

    @Before
    public void startApp() {
        // Faked before the activity is built, so any figures read while the screens start come
        // from these values.
        setAvailableRam(TOTAL_RAM / 4);
        // 1000 total, 300 free and 250 available blocks. The storage screen counts used as total
        // minus available: 750 blocks, or 75 percent.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        main = Robolectric.buildActivity(ND_mainActivity.class).setup().get();
        idle();
    }

    private ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
    }

    private void setAvailableRam(long bytes) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = bytes;
        activityManager().setMemoryInfo(memoryInfo);
    }

    /**
     * Runs every task now due on the paused main looper, such as fragment transactions committed
     * by a tap. Tasks delayed past the current fake time stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through the view's click listener and then idles, so any screen change is in place when
     * this returns.
     */
    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private Fragment screen() {
        return main.getFragmentManager().findFragmentById(R.id.fragmentloader);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the static buttons, which belong to whichever ND_mainActivity was created last.
     */
    private void assertToolbarButtons(int back, int more) {
        assertEquals(back, ND_mainActivity.backButton.getVisibility());
        assertEquals(more, ND_mainActivity.moreMainButton.getVisibility());
    }

    @Test
    public void tilesOpenScreensAndBackReturnsToDashboard() {
        // Parallel arrays: the tile at each index opens the fragment class at the same index.
        int[] tiles = {R.id.opmemory, R.id.opstorage, R.id.opbattery};
        Class<?>[] screens = {BoostFragment.class, StorageFragment.class, BatteryFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each round starts from the dashboard state, so the rounds after the first also prove
            // that back fully restored it.
            assertToolbarButtons(View.GONE, View.VISIBLE);
            tap(tiles[i]);
            assertEquals(screens[i], screen().getClass());
            // The manager reuses freed back stack ids. Id 0 on every round therefore shows the
            // previous entry was released and the stack held nothing else when the tile was
            // tapped.
            assertEquals(0, main.getFragmentManager().getBackStackEntryAt(0).getId());
            assertToolbarButtons(View.VISIBLE, View.GONE);
            // The back button pops, and the back stack listener then resets the toolbar buttons.
            tap(R.id.backbutton);
            assertTrue(screen() instanceof DashboardFragment);
        }
        assertToolbarButtons(View.GONE, View.VISIBLE);

        // This tile starts an ACTION_VIEW intent for a store page and leaves the dashboard where
        // it is.
        tap(R.id.opmore);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/"));
        assertTrue(screen() instanceof DashboardFragment);
    }

    /**
     * Each tile gets a fresh activity, opens its screen, then goes through recreate(). The
     * restored container must hold the same class, and the toolbar buttons must match that screen
     * rather than the dashboard state the fresh layout would give.
     */
    @Test
    public void openScreenSurvivesRecreation() {
        for (int tile : new int[] {R.id.opmemory, R.id.opstorage}) {
            ActivityController<ND_mainActivity> controller = Robolectric.buildActivity(ND_mainActivity.class).setup();
            main = controller.get();
            tap(tile);
            Class<?> shown = screen().getClass();
            // recreate() destroys the old instance, so main is reassigned to the new one the
            // controller holds.
            main = controller.recreate().get();
            idle();
            assertEquals(shown, screen().getClass());
            assertToolbarButtons(View.VISIBLE, View.GONE);
        }
        // Used RAM is total minus the quarter available, with a trailing slash; for example, 8 GiB
        // total gives "6.00 GB/".
        assertEquals(MemoryUtil.formatSize(TOTAL_RAM - TOTAL_RAM / 4, 0) + "/", text(R.id.dashboard1));
    }

    @Test
    public void boostScreenShowsFiguresAndRefreshRereadsThem() {
        tap(R.id.opmemory);
        // This is the text shown before any boost has stored a time.
        assertEquals("Last Boosted : No data available", text(R.id.lastboosttxt));
        assertEquals(MemoryUtil.formatSize(TOTAL_RAM - TOTAL_RAM / 4, 0), text(R.id.usedmemory));
        assertEquals(MemoryUtil.formatSize(TOTAL_RAM / 4, 0), text(R.id.freememory));
        assertEquals(MemoryUtil.formatSize(TOTAL_RAM, 0), text(R.id.totalmemory));
        assertEquals(text(R.id.usedmemory) + "/", text(R.id.progresstext1));

        // Half of RAM now available; the refresh must read the new figure instead of keeping the
        // one from opening.
        setAvailableRam(TOTAL_RAM / 2);
        // No idle() follows this click, so the new free figure and the icon's animation are both
        // set synchronously in the click handler.
        main.findViewById(R.id.linearrefresh).performClick();
        assertNotNull(main.findViewById(R.id.refreshicon).getAnimation());
        assertEquals(MemoryUtil.formatSize(TOTAL_RAM / 2, 0), text(R.id.freememory));
    }

    /**
     * A process whose name and only package are the same string, with pid 1.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name) {
        return new ActivityManager.RunningAppProcessInfo(name, 1, new String[] {name});
    }

    @Test
    public void boostButtonCleansThenBoosterReturnsAfterFourSeconds() {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process("com.example.game"));
        processes.add(process("com.android.systemui"));
        // One ordinary app and one system package become the shadow's running processes. The
        // shadow records the package of the last killBackgroundProcesses call, which the assertion
        // below reads.
        activityManager().setProcesses(processes);
        tap(R.id.opmemory);
        tap(R.id.boostbutton);

        // The last kill is the app not on the skip list.
        assertEquals("com.example.game", activityManager().getBackgroundPackage());
        // A stored date_last of 0, the default, would mean the boost saved no time.
        assertNotEquals(0L, main.getSharedPreferences("CACHE", Context.MODE_PRIVATE).getLong("date_last", 0));
        SharedPreferences secure = main.getSharedPreferences("secure", Context.MODE_PRIVATE);
        // The result entry is processkilled and cachecleared joined by a single space.
        assertEquals(secure.getString("processkilled", null) + " " + secure.getString("cachecleared", null),
                secure.getString("result", null));
        // Three space-separated parts. The boost screen later shows them as second, third, first;
        // a stored "A B C" reads "Last Boosted : B C A".
        String[] lastseen = secure.getString("lastseen", "").split(" ");
        assertTrue(screen() instanceof BoosterFragment);
        // While BoosterFragment shows, the toolbar and ad container are hidden.
        assertEquals(View.GONE, ND_mainActivity.toolbarLayout.getVisibility());
        assertEquals(View.GONE, ND_mainActivity.adContainer.getVisibility());

        // Advancing the fake clock by 4 s runs the booster's delayed return to BoostFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen() instanceof BoostFragment);
        assertEquals(View.VISIBLE, ND_mainActivity.toolbarLayout.getVisibility());
        assertEquals(View.VISIBLE, ND_mainActivity.adContainer.getVisibility());
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet is expanded after the return.
        assertEquals(3, ND_mainActivity.bottomSheetBehavior.getState());
        assertToolbarButtons(View.VISIBLE, View.GONE);
        assertEquals("Last Boosted : " + lastseen[1] + " " + lastseen[2] + " " + lastseen[0], text(R.id.lastboosttxt));

        // Leaving the booster before its 4 s are up: the toolbar still comes back.
        tap(R.id.boostbutton);
        // Pops straight away instead of waiting. After 4 s of fake time the screen must still be
        // BoostFragment, so the booster's delayed step must not pop a second time once it is gone.
        main.getFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen() instanceof BoostFragment);
        assertEquals(View.VISIBLE, ND_mainActivity.toolbarLayout.getVisibility());
    }

    @Test
    public void storageShowsInternalUsageAndHidesMissingVolume() {
        tap(R.id.opstorage);
        // Storage figures are posted with a delay; one second of fake time is enough for them to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long block = ShadowStatFs.BLOCK_SIZE;
        // Used is 1000 minus 250 available, so 750 blocks, formatted by the platform Formatter;
        // the bar shows 750 of 1000, which is 75.
        assertEquals(Formatter.formatFileSize(main, 750 * block) + " used of total " + Formatter.formatFileSize(main, 1000 * block),
                text(R.id.internaldetail));
        assertEquals(75, ((ProgressBar) main.findViewById(R.id.progress_bar_1)).getProgress());
        // Robolectric reports a single external files dir, so no removable volume exists and every
        // part of the external row is GONE.
        for (int id : new int[] {R.id.extlinear, R.id.externaltxt, R.id.externaldetail, R.id.progress_bar_2}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    /** A device with a removable volume: Robolectric's own reports only one external files dir. */
    public static class TwoVolumeActivity extends ND_mainActivity {
        /**
         * Need not exist on disk; ShadowStatFs answers for this path once stats are registered for
         * it.
         */
        static final File REMOVABLE = new File("/storage/0000-0000/Android/data/files");

        @Override
        public File[] getExternalFilesDirs(String type) {
            // The first entry keeps the primary volume; the second adds the removable one.
            return new File[] {getExternalFilesDir(type), REMOVABLE};
        }
    }

    @Test
    public void storageShowsRemovableVolumeWhenPresent() {
        // 1000 blocks with 400 available, so 600 used and a bar of 60.
        ShadowStatFs.registerStats(TwoVolumeActivity.REMOVABLE, 1000, 400, 400);
        main = Robolectric.buildActivity(TwoVolumeActivity.class).setup().get();
        idle();
        tap(R.id.opstorage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long block = ShadowStatFs.BLOCK_SIZE;
        // The removable volume's text uses StorageUtils.formatSize with 1000-based units, while
        // the internal one uses the platform Formatter.
        assertEquals(StorageUtils.formatSize(600 * block, true) + " used of total " + StorageUtils.formatSize(1000 * block, true),
                text(R.id.externaldetail));
        assertEquals(60, ((ProgressBar) main.findViewById(R.id.progress_bar_2)).getProgress());
        for (int id : new int[] {R.id.extlinear, R.id.externaltxt, R.id.externaldetail, R.id.progress_bar_2}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    /**
     * A plain broadcast whose receivers run only once the looper idles, hence the idle() after
     * sending.
     */
    private void sendBattery(Intent extras) {
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtras(extras));
        idle();
    }

    /**
     * Scans the application's registered receivers for a BatteryFragment.BatteryReceiver, showing
     * whether the battery screen has registered its receiver or dropped it.
     */
    private static boolean batteryReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BatteryFragment.BatteryReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void batteryShowsBroadcastAndUnregistersOnDestroy() {
        tap(R.id.opbattery);
        assertTrue(batteryReceiverRegistered());
        // Level 3 of scale 4 gives 75%. Temperature 287 is in tenths of a degree and shows as
        // 28°C, so 28.7 is truncated, not rounded.
        sendBattery(new Intent().putExtra("present", true).putExtra("level", 3).putExtra("scale", 4)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra("voltage", 4200).putExtra("temperature", 287).putExtra("technology", "Li-ion"));
        assertEquals("75%", text(R.id.progress1));
        assertEquals("Good", text(R.id.health));
        assertEquals("Charging", text(R.id.status));
        assertEquals("USB", text(R.id.plugged));
        assertEquals("4200 mV", text(R.id.voltage));
        assertEquals("28\u00b0C", text(R.id.temperature));
        assertEquals("Li-ion", text(R.id.technology));

        // Leaving the screen destroys the fragment, which must unregister its receiver.
        tap(R.id.backbutton);
        assertFalse(batteryReceiverRegistered());
    }

    @Test
    public void batteryIgnoresAbsentBatteryAndNamesUnknownCodes() {
        tap(R.id.opbattery);
        // With present false the broadcast is ignored, so the percent view keeps its empty
        // starting text.
        sendBattery(new Intent().putExtra("present", false).putExtra("level", 50).putExtra("scale", 100));
        assertEquals("", text(R.id.progress1));

        // With no level or scale extras the percent shows 0%. Health and status codes the screen
        // does not name show as Unknown, and so does the wireless plug type.
        sendBattery(new Intent().putExtra("present", true).putExtra("health", 99).putExtra("status", 99)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_WIRELESS));
        assertEquals("0%", text(R.id.progress1));
        assertEquals("Unknown", text(R.id.health));
        assertEquals("Unknown", text(R.id.status));
        assertEquals("Unknown", text(R.id.plugged));
    }
}
