/*
 * Reads total and available bytes for any path through StatFs, choosing int or long getters by API
 * level, and formats byte counts with decimal or binary prefixes.
 */
package unnamed;

import android.os.Build;
import android.os.StatFs;

import java.util.Locale;

public final class StorageUtils {
    public static long getTotalBytes(String path) {
        StatFs stat = new StatFs(path);
        // Before API 18, only the int getters exist, so the block count is cast to long before
        // multiplying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return (long) stat.getBlockCount() * stat.getBlockSize();
        } else {
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        }
    }

    /**
     * The exponent is the truncated log of bytes in the chosen unit. For example, 1500000 with si
     * true gives exponent 2 and "1.5 MB", while 1572864 with si false gives "1.5 MiB".
     * Locale.ENGLISH keeps the decimal point a dot.
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static long getAvailableBytes(String path) {
        StatFs stat = new StatFs(path);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } else {
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
    }

    public static long getUsedBytes(String path) {
        // Each term builds its own StatFs, so the two readings come from separate queries.
        return getTotalBytes(path) - getAvailableBytes(path);
    }
}
