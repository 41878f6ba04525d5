package unnamed;

/**
 * A hot live item of the discover page that the user tapped (see live/event/DiscoverHotLiveDetail).
 */
public class HotLive {
}
