/*
 * Keeps the current photo selection in one shared instance reached through getInstance, so every
 * caller reads and changes the same uris, bucket and count. The count is stored on its own and is
 * not derived from the list size.
 */
package com.quaronia.main.editor.bean;

import android.net.Uri;

import com.quaronia.common.data.enumerable.PhotoBucket;

import java.util.ArrayList;

/**
 * 选中的照片
 */
public class PhotoSelection {

	private static final PhotoSelection instance = new PhotoSelection();
	private int count;
	private PhotoBucket bucket;
	private ArrayList<Uri> uris = new ArrayList<Uri>();

	private PhotoSelection() {

	}

	/**
	 * Replaces the list with a new one instead of emptying it, so a list obtained earlier from
	 * getUris keeps its old contents.
	 */
	public void clear() {
		uris = new ArrayList<Uri>();
		bucket = null;
		count = 0;
	}

	public static PhotoSelection getInstance() {
		return instance;
	}

	public int getCount() {
		return count;
	}

	public PhotoBucket getBucket() {
		return bucket;
	}

	public ArrayList<Uri> getUris() {
		return uris;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setBucket(PhotoBucket bucket) {
		this.bucket = bucket;
	}

	public void setUris(ArrayList<Uri> uris) {
		this.uris = uris;
	}

}
