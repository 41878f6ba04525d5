package events;

/**
 * Refreshes the totals of the batch sell-now pages: all of them, or the one of the target type.
 */
public class BatchSellNowRefreshEvent {
    private final boolean refreshAll;
    private final String targetType;

    public BatchSellNowRefreshEvent(boolean refreshAll, String targetType) {
        this.refreshAll = refreshAll;
        this.targetType = targetType;
    }

    public boolean isRefreshAll() {
        return refreshAll;
    }

    public String targetType() {
        return targetType;
    }
}
