package events;

/**
 * EventBus event without data: "appraisal published". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class AppraisalPublishedEvent {

    public AppraisalPublishedEvent() {
    }
}
