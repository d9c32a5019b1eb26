/*
 * Reads device RAM from /proc/meminfo and internal storage size from StatFs on the data directory,
 * and formats byte counts with binary units.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil
{

    public static long getTotalRam()
    {
        BufferedReader reader = null;
        String memInfo = null;
        long totalKb = 0;
        try
        {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // The "tag" prefix shifts the tokens so that, after splitting on whitespace, index 2
            // is the first line's kB figure and index 5 the second line's. If an IOException
            // occurs, totalKb stays 0, so the method returns 0.
            memInfo = "tag";
            for(int a = 0;a < 2;a++)
            {
                memInfo += " " + reader.readLine(); //read the meminfo
            }
            String[] result = memInfo.split("\\s+");
            for(String string : result)
            {
                Log.i(memInfo, string + "\t");
            }
            totalKb = Integer.parseInt(result[2]);
            long freeMb = Integer.parseInt(result[5])/1024L;
            Log.d("MEM", "FREE "+freeMb+" MB");
            long totalBytes = totalKb * 1024L;
            Log.d("MEM", "INIT " + totalBytes+" MB");
            reader.close();

        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return totalKb*1024L;
    }
    /**
     * Thresholds are powers of 1024, and precision applies only to KB and MB; GB always shows two
     * decimals. For example, 5242880 with precision 0 gives "5 MB", and 3221225472 gives "3.00
     * GB".
     */
    public static String formatSize(long size, int precision) {
        String returnStr;
        if(1024L > size) {
            returnStr = size + " B";
        } else if(1048576L > size) {
            returnStr = String.format("%." + precision + "f", (float)size / 1024.0F) + " KB";
        } else if(1073741824L > size) {
            returnStr = String.format("%." + precision + "f", (float)size / 1048576.0F) + " MB";
        } else {
            returnStr = String.format("%.2f", (float)size / 1073741824.0F) + " GB";
        }

        return returnStr;
    }
    public static long getTotalStorage(){
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long happens before the multiply, so large partitions don't overflow int
        // arithmetic.
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    public static long getAvailableStorage(){
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long)stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
