/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.quaronia.main.helpers.events;

public class ClearEvent {

}
