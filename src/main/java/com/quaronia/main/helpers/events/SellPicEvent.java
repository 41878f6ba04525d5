package com.quaronia.main.helpers.events;

/**
 * The sell-picture dialog is done.
 */
public class SellPicEvent {
}
