package unnamed;

/**
 * Base type of the app's EventBus events.
 */
public class BaseEvent {
}
