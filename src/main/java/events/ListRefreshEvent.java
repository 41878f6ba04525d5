package events;

/**
 * The list is reloaded.
 */
public class ListRefreshEvent {

    public ListRefreshEvent() {
    }
}
