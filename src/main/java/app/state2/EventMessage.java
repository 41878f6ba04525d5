package app.state2;

/**
 * EventBus event without data: an appraisal order moved on; the appraiser's lists reload.
 */
public class EventMessage {

    public EventMessage() {
    }
}
