/*
 * An empty class; instances convey meaning only through their type.
 */
package com.quaronia.main.helpers.events;

public class RetryEvent {
}
