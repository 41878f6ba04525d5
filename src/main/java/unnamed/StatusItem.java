package unnamed;

/**
 * A discover card list's status row (see StatusData).
 */
public class StatusItem extends ListItem {

    public StatusItem(StatusData data) {
        super(data);
    }
}
