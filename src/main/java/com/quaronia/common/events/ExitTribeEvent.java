/*
 * Carries one long tribe id, set once by the constructor.
 */
package com.quaronia.common.events;

public class ExitTribeEvent {

	public long tribeId;

	public ExitTribeEvent(long tribeId) {
		this.tribeId = tribeId;
	}
}
