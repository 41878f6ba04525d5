package com.quaronia.main.helpers.events;

/**
 * A third-party login (e.g. WeChat) failed or was cancelled.
 */
public class LoginFailedEvent {
}
