package com.quaronia.main.helpers.gallery;

/**
 * Which media LocalMediaLoader reads from the device: pictures and videos, pictures only, or
 * videos only.
 */
public enum GalleryType {
    All,
    IMAGE,
    VIDEO
}
