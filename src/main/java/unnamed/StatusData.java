package unnamed;

/**
 * The state a discover card list shows in place of cards: 1 the page failed to load, 5 the list
 * has no (more) cards.
 */
public class StatusData {

    public final int status;

    public StatusData(int status) {
        this.status = status;
    }
}
