/*
 * Carries no data, so the event type alone is the whole message.
 */
package com.quaronia.main.shop.events;

public class OldProductProblemFinishEvent {
}
