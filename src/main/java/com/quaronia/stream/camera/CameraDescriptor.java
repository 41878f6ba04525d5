/*
 * Mutable holder of camera preferences: surface size, display rotation, flash mode string, zoom
 * value, and preferred picture and preview sizes. It has no logic beyond plain getters and
 * setters.
 */
package com.quaronia.stream.camera;

import com.quaronia.nicevideo.util.Size;

public class CameraDescriptor {

	/**
	 * The surface defaults to 1280 by 720 until a setter replaces it; the other fields start as 0
	 * or null.
	 */
	private int surfaceWidth = 1280;

	private int surfaceHeight = 720;

	/**
	 * 屏幕旋转角度
	 */
	private int displayRotation;

	/**
	 * flash mode
	 */
	private String flashMode;

	/**
	 * 记录zoom的值
	 */
	private int zoomValue;

	/**
	 * 设置的PictureSize
	 */
	private Size preferPictureSize;

	/**
	 * setting preview size
	 */
	private Size preferPrvSize;
	

	public int getDisplayRotation() {
		return displayRotation;
	}

	public void setDisplayRotation(int displayRotation) {
		this.displayRotation = displayRotation;
	}

	public int getSurfaceWidth() {
		return surfaceWidth;
	}

	public void setSurfaceWidth(int surfaceWidth) {
		this.surfaceWidth = surfaceWidth;
	}

	public int getSurfaceHeight() {
		return surfaceHeight;
	}

	public void setSurfaceHeight(int surfaceHeight) {
		this.surfaceHeight = surfaceHeight;
	}

	public String getFlashMode() {
		return flashMode;
	}

	public void setFlashMode(String flashMode) {
		this.flashMode = flashMode;
	}

	public int getZoomValue() {
		return zoomValue;
	}

	public void setZoomValue(int zoomValue) {
		this.zoomValue = zoomValue;
	}

	public Size getPreferPictureSize() {
		return preferPictureSize;
	}

	public void setPreferPictureSize(Size preferPictureSize) {
		this.preferPictureSize = preferPictureSize;
	}

	public Size getPreferPrvSize() {
		return preferPrvSize;
	}

	public void setPreferPrvSize(Size preferPrvSize) {
		this.preferPrvSize = preferPrvSize;
	}
}
