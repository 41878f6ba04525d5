package com.quaronia.main.helpers.events;

/**
 * The brand tips were closed.
 */
public class TipsBrandsCloseEvent {
}
