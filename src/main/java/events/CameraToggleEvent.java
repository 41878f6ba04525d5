package events;

/**
 * EventBus event without data: "camera toggle". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class CameraToggleEvent {

    public CameraToggleEvent() {
    }
}
