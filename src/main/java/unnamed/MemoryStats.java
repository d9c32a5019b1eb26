/*
 * Immutable holder of three preformatted strings, returned unchanged. RulesTest shows all three
 * are empty strings when available memory is under one percent.
 */
package unnamed;

/**
 * Formatted RAM figures, as CleanerHelper.getMemoryStats builds them.
 */
public class MemoryStats {
    private final String total, used, free;

    public MemoryStats(String total, String used, String free) {
        this.total = total;
        this.used = used;
        this.free = free;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public String getFree() {
        return free;
    }
}
