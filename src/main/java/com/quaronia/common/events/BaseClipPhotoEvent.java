/*
 * Empty base class, which the avatar-change event here extends.
 */
package com.quaronia.common.events;

public class BaseClipPhotoEvent {
}
