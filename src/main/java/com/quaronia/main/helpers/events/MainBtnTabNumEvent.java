/*
 * Carries a tab position and a tab number as public fields for subscribers.
 */
package com.quaronia.main.helpers.events;

public class MainBtnTabNumEvent {
	public int tabIndex;
	public int tabNum;


	public MainBtnTabNumEvent(int indx, int tabNum) {
		tabIndex = indx;
		this.tabNum = tabNum;
	}
}
