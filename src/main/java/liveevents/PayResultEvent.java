package liveevents;

/**
 * Result of a coin recharge in a live: "success" or another result, and the award text, if any.
 */
public class PayResultEvent {
    public final String result;
    public final String award;

    public PayResultEvent(String result, String award) {
        this.result = result;
        this.award = award;
    }
}
