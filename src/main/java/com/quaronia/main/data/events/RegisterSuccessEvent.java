package com.quaronia.main.data.events;

/**
 * Posted on the EventBus when the register steps end and the new user goes on to the app.
 */
public class RegisterSuccessEvent {
}
