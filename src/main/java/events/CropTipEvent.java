package events;

/**
 * EventBus event without data: "crop tip". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class CropTipEvent {

    public CropTipEvent() {
    }
}
