/*
 * Empty event class whose type alone is the message posted.
 */
package com.quaronia.main.push.events;

public class RefreshMiPushIdEvent {
}
