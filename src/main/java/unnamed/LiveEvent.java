package unnamed;

/**
 * An event about a live that RxBus hands to its observers.
 */
public class LiveEvent {
}
