/*
 * Bundles the entered text with a list of image path strings; the list reference passed in is
 * stored as is.
 */
package com.quaronia.common.events;

import java.util.List;

public class PublishPhotoFragmentSubmitEvent {
	public String content;

	public List<String> imagePaths;

	public PublishPhotoFragmentSubmitEvent(String content, List<String> imagePaths) {
		this.content = content;
		this.imagePaths = imagePaths;
	}
}
