/*
 * Two visibility settings for a sticker: public or not public.
 */
package com.quaronia.main.photoeditor.data.model;

public enum PasterVisibility {
    PUBLIC, // 公开
    SECRET; // 不公开
}
