/*
 * Has no fields, so only its type can tell a receiver anything.
 */
package com.quaronia.main.story.data.event;

public class BrowseListToUserEvent {
}
