/*
 * Carries one message string in a public field.
 */
package com.quaronia.main.helpers.events;

public class PopViewEvent {
	public String message;
	public PopViewEvent(String message) {
		this.message = message;
	}
}
