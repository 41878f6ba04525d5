/*
 * Event with no fields, posted only for its type.
 */
package com.quaronia.common.events;

public class UserUpdatedEvent {
}
