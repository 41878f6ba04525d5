package com.quaronia.common.events;

/**
 * Pairs a success flag with a message. The message is stored unchecked and may be null.
 */
public class TribeSettingTestEvent {
	public boolean success;

	public String message;

	public TribeSettingTestEvent(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	/** The tag (skin) the check was for. */
	public String tagId;
}
