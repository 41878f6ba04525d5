/*
 * Empty event class; receivers can react only to its type.
 */
package com.quaronia.common.events;

public class SelectAvatarEvent {
}
