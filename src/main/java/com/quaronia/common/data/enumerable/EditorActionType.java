/*
 * Lists two editor actions: changing the avatar and publishing a photo.
 */
package com.quaronia.common.data.enumerable;

public enum EditorActionType {
    ACT_CHANGE_AVATAR_STR,
    ACT_PUBLISH_PHOTO
}
