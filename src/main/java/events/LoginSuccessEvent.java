package events;

/**
 * EventBus event without data: "login success". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
