package unnamed;

/**
 * Which empty state a no-data row shows (1 to 5, see NoDataView).
 */
public class NoDataInfo {

    public int type;

    public NoDataInfo(int type) {
        this.type = type;
    }
}
