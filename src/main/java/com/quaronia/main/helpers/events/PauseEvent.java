/*
 * An empty class whose instances carry no data, only their type.
 */
package com.quaronia.main.helpers.events;

public class PauseEvent {

}
