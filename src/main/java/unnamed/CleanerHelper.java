/*
 * Collects RAM and storage figures as display strings and runs the memory clean used by the
 * dashboard, storage and boost screens. The RAM total comes from MemoryUtil reading /proc/meminfo,
 * while available RAM comes from ActivityManager. Internal storage figures come from MemoryUtil's
 * StatFs of the data directory, and external ones from StorageUtils on the second app-specific
 * external files directory. cleanMemory writes its results to two preference files: the timestamp
 * under "CACHE", and the counts and time through PrefsStore. It then navigates to BoosterFragment.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.util.Log;

import com.nandanappvilla.ramcleaner.R;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class CleanerHelper {
    /**
     * Free share of the data partition as a truncated whole percent; the float cast avoids integer
     * division, e.g. 3 GB free of 32 GB gives 9.375, returned as "9".
     */
    public static String getFreeInternalPercent() {
        return String.valueOf((int) (((float) MemoryUtil.getAvailableStorage() / MemoryUtil.getTotalStorage()) * 100));
    }

    public static String getFreeExternalPercent(Context context) {
        // Sentinel kept when no removable volume exists: with one volume, dirs[1] throws
        // ArrayIndexOutOfBoundsException, and a null entry throws NullPointerException; both are
        // caught. StorageFragment compares against this exact text.
        String percent = "NOSTORAGE";
        try {
            // index 1 is the secondary (removable) storage volume, if any
            File[] dirs = context.getExternalFilesDirs(null);
            String secondaryStoragePath = dirs[1].getAbsolutePath();
            long totalBytes = StorageUtils.getTotalBytes(secondaryStoragePath);
            long availableBytes = StorageUtils.getAvailableBytes(secondaryStoragePath);
            percent = String.valueOf((int) (((float) availableBytes / totalBytes) * 100));
        } catch (Exception e) {
        }
        return percent;
    }

    /**
     * Used and free sizes mix two sources, ActivityManager availMem and the /proc/meminfo total,
     * so used is total minus availMem. When available RAM is under one percent of the total, the
     * percent truncates to 0 and all three strings stay empty.
     */
    public static MemoryStats getMemoryStats(Activity activity) {
        String free = "", total = "", used = "";
        int freePercent;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableBytes = mi.availMem;
        freePercent = (int) (((float) availableBytes / MemoryUtil.getTotalRam()) * 100);
        if (freePercent != 0) {
            free = MemoryUtil.formatSize(availableBytes, 0);
            total = MemoryUtil.formatSize(MemoryUtil.getTotalRam(), 0);
            used = MemoryUtil.formatSize((MemoryUtil.getTotalRam() - availableBytes), 0);
        }
        return new MemoryStats(total, used, free);
    }

    public static String getFormattedTime() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // Year/month/day, then a 12-hour hour:minute and an AM/PM marker, in the default locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm a");
        return df.format(c.getTime());
    }

    /**
     * Runs on the calling thread: it records the current time, attempts a reflective storage call,
     * and asks the system to kill the background processes of every listed process outside a fixed
     * name list. It then stores result strings and swaps in BoosterFragment. The only caught
     * exception is from the reflective call, so it returns true whenever it finishes.
     */
    public static boolean cleanMemory(Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();
        PackageManager pm = activity.getPackageManager();
        Method[] methods = pm.getClass().getDeclaredMethods();
        SharedPreferences prefs = activity.getSharedPreferences("CACHE", Activity.MODE_PRIVATE);
        long datenow = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // Stored in the "CACHE" file, separate from the PrefsStore file used at the end.
        editor.putLong("date_last", datenow);
        editor.commit();
        Random rand = new Random();
        // Both counts reported later are random: cache in 0..4999 and processes in 0..29,
        // independent of what the kill loop does.
        int cacheOverall = rand.nextInt(5000);
        int heuristicProcesses = rand.nextInt(30);
        // getDeclaredMethods has no guaranteed order, so whether the first method is freeStorage,
        // which then receives (0L, 0), depends on the runtime. Any exception is only printed.
        if (methods.length > 0) {
            Method m = methods[0];
            if (m.getName().equals("freeStorage")) {
                try {
                    m.invoke(pm, 0L, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(new ActivityManager.MemoryInfo());
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        for (int i = 0; i < list.size(); i++) {
            Log.v("process: " + i, list.get(i).processName + " pid: " + list.get(i).pid + " importance: " + list.get(i).importance + " reason: " + list.get(i).importanceReasonCode);
        }
        // Walks the same snapshot that was logged above; names are matched exactly, so a process
        // whose name only contains one of these strings is not skipped.
        for (int i = 0; i < list.size(); i++) {
            final ActivityManager.RunningAppProcessInfo app = list.get(i);
            int importance = app.importance;
            final int pid = app.pid;
            final String name = app.processName;
            if (name.equals("com.ram.easyrambooster"))
                continue;
            if (name.equals("android"))
                continue;
            if (name.equals("com.android.bluetooth")) {
                continue;
            }
            if (name.equals("android.process.acore")) {
                continue;
            }
            if (name.equals("system"))
                continue;
            if (name.equals("com.android.phone"))
                continue;
            if (name.equals("com.android.systemui"))
                continue;
            if (name.equals("com.android.launcher"))
                continue;
            Log.v("manager", "task " + name + " pid: " + pid + " has importance: " + importance + " WILL KILL");
            // The same name is passed three times in a row; each call goes to
            // killBackgroundProcesses.
            for (int ii = 0; ii < 3; ii++) {
                activityManager.killBackgroundProcesses(list.get(i).processName);
            }

        }
        // A fresh snapshot, logged so the process list can be compared with the one before the
        // kills.
        List<ActivityManager.RunningAppProcessInfo> list2 = activityManager.getRunningAppProcesses();
        for (int i = 0; i < list2.size(); i++) {
            Log.v("proces after killings: " + i, list2.get(i).processName + " pid:" + list2.get(i).pid + " importance: " + list2.get(i).importance + " reason: " + list2.get(i).importanceReasonCode);
        }
        final String proc = String.valueOf(heuristicProcesses);
        final String cache = String.valueOf(cacheOverall);
        dialog.dismiss();
        // "result" joins both counts with one space, e.g. "12 3400". The same values are also kept
        // separately under "processkilled" and "cachecleared".
        PrefsStore.putString(activity.getApplicationContext(), "result", proc + " " + cache);
        PrefsStore.putString(activity.getApplicationContext(), "lastseen", getFormattedTime());
        PrefsStore.putString(activity.getApplicationContext(), "processkilled", proc);
        PrefsStore.putString(activity.getApplicationContext(), "cachecleared", cache);
        FragmentNavigator.replaceFragment(activity, new BoosterFragment(activity.getApplicationContext()), R.id.fragmentloader, false);
        return true;
    }

    public static StorageStats getInternalStorageStats(Activity activity) {
        String total, free, used;
        total = Formatter.formatFileSize(activity, MemoryUtil.getTotalStorage());
        free = Formatter.formatFileSize(activity, MemoryUtil.getAvailableStorage());
        used = Formatter.formatFileSize(activity, MemoryUtil.getTotalStorage() - MemoryUtil.getAvailableStorage());
        return new StorageStats(total, used, free);
    }

    /**
     * Any failure, including a missing second volume, yields "0 B" for all three fields, because
     * formatSize(0, true) falls below the 1000 unit.
     */
    public static StorageStats getExternalStorageStats(Activity activity) {
        String total, free, used;
        try {
            File[] dirs = activity.getExternalFilesDirs(null);
            String secondaryStoragePath = dirs[1].getAbsolutePath();
            long totalBytes = StorageUtils.getTotalBytes(secondaryStoragePath);
            long availableBytes = StorageUtils.getAvailableBytes(secondaryStoragePath);
            total = StorageUtils.formatSize(totalBytes, true);
            free = StorageUtils.formatSize(availableBytes, true);
            used = StorageUtils.formatSize((totalBytes - availableBytes), true);

        } catch (Exception e) {
            total = StorageUtils.formatSize(0, true);
            free = StorageUtils.formatSize(0, true);
            used = StorageUtils.formatSize(0, true);
        }
        return new StorageStats(total, used, free);
    }

}
