/*
 * Callback the encoding layer queries for when recording started.
 */
package com.quaronia.media.camera.listener;

/**
 * 给编码层告知开始录制的时间
 *
 */
public interface EncodeListener {

    long getStartEncodeTimeStamp();
}
