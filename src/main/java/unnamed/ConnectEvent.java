package unnamed;

/**
 * Posted when the user taps "connect" on the register guide (RegisterGuideConnectView); the feed
 * (ShowFeedFragment) opens the friend search on it.
 */
public class ConnectEvent {
}
