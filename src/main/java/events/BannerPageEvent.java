package events;

/**
 * Selects the banner page at this position.
 */
public class BannerPageEvent {
    public final int position;

    public BannerPageEvent(int position) {
        this.position = position;
    }
}
