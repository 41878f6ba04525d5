package unnamed;

/**
 * Discover list row shown when a list has nothing to show; data holds its NoDataInfo.
 */
public class NoDataItem {

    public Object data;

    public NoDataItem(Object data) {
        this.data = data;
    }
}
