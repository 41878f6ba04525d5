package com.quaronia.main.helpers.events;

/**
 * Reloads the profile page.
 */
public class ProfileRefreshEvent {
}
