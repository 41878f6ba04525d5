/*
 * Carries a chosen tribe cover both as a Uri and as a decoded Bitmap, in public mutable fields
 * that the constructor fills.
 */
package com.quaronia.common.events;

import android.graphics.Bitmap;
import android.net.Uri;

import unnamed.BaseEvent;

public class ChangeTribeCoverEvent extends BaseEvent {
	public Uri coverUri;

	public Bitmap coverBitmap;

	public ChangeTribeCoverEvent(Uri coverUri, Bitmap coverBitmap) {
		this.coverUri = coverUri;
		this.coverBitmap = coverBitmap;
	}
}
