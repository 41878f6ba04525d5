/*
 * Receives each frame's raw bytes with its orientation and frame size.
 */
package com.quaronia.media.camera.listener;

/**
 * 回调每帧的数据
 *
 */
public interface FrameCallback {

    void onFrameTaken(byte[] data, int orientation, int frameSize);
}
