/*
 * Immutable holder of two preformatted strings, total then used, taken from the constructor's
 * first two arguments and returned unchanged.
 */
package unnamed;

/**
 * Formatted storage figures of one volume, as CleanerHelper builds them. The screens show only
 * the used and total sizes, so the free size is not kept.
 */
public class StorageStats {
    private final String total, used;

    public StorageStats(String total, String used, String free) {
        this.total = total;
        this.used = used;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }
}
