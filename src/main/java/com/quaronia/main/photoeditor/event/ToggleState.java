/*
 * Pairs an enabled flag with a selected flag; only selected has a setter, and the one-argument
 * constructor starts the toggle unselected.
 */
package com.quaronia.main.photoeditor.event;

public class ToggleState {
	boolean enabled = true;
	private boolean selected = false;

	public ToggleState(boolean enabled) {
		this(enabled, false);
	}
	public ToggleState(boolean enabled, boolean selected) {
		this.enabled = enabled;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
