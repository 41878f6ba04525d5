/*
 * Holds one mutable integer status that starts at zero.
 */
package com.quaronia.common.events;

public class ListviewStatusEvent
{
    public int status = 0;
}
