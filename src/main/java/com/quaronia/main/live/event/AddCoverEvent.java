/*
 * Empty marker class with no fields; an instance carries meaning only through its type.
 */
package com.quaronia.main.live.event;

public class AddCoverEvent {
}
